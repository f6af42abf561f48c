/*
 * Pairs the screen callbacks with the presenter requests for two operations: loading the like
 * items for a role, and saving the user's chosen questionnaire ids. Each operation reports back
 * through either its success method or its error method.
 */
package pvvm.apk.ui.launcher.like;

import java.util.List;

import pvvm.apk.mvp.IMvpView;
import pvvm.apk.ui.bean.LikeBean;
import pvvm.apk.ui.bean.VerificationCodeBean;

public class LikeContract {

    public interface View extends IMvpView {
        void getLikeListSuccess(List<LikeBean.DataBean> data);

        void getLikeListError(String msg);

        void savaLikesSuccess(VerificationCodeBean bean);

        void savaLikesError(String msg);
    }

    public interface Presenter {
        void getLikeList(String roleId);

        void savaLikes(String userId, String questionnaireIds);
    }
}
