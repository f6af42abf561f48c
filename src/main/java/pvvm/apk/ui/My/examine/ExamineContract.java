/*
 * Pairs ExaminePresenter with its view: two requests keyed by user id, one agreeing to the
 * protocol and one fetching the reason an examination failed, each answered by its own success and
 * error callback.
 */
package pvvm.apk.ui.My.examine;

import pvvm.apk.mvp.IMvpView;
import pvvm.apk.ui.bean.VerificationCodeBean;

public class ExamineContract {

    public interface View extends IMvpView {
        void agreeError(String msg);

        void agreeSuccess(VerificationCodeBean bean);
        void failureReasonsError(String msg);

        void failureReasonsSuccess(VerificationCodeBean bean);
    }

    public interface Presenter {
         void agreeProtocol(String userid);
         void failureReasons(String userid);
    }
}
