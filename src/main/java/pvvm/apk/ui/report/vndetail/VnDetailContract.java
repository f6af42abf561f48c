/*
 * Declares the two sides of the vaccination-report detail screen: requests the presenter accepts
 * and the success and error callbacks the view receives.
 */
package pvvm.apk.ui.report.vndetail;

import pvvm.apk.mvp.IMvpView;
import pvvm.apk.ui.bean.ModelListBean;
import pvvm.apk.ui.bean.VerificationCodeBean;
import pvvm.apk.ui.bean.VnDetailBean;

public class VnDetailContract {
    /**
     * Requests are identified by chip number; toReview also takes the record id.
     */
    public interface Presenter {
        void sendMailToInoculator(String chipNumber, String inoculators);

        void getDetail(String chipNumber);

        /**
         * 厂家复核：result 1 = 通过，0 = 不通过；content 为复核意见
         */
        void toReview(String id, String chipNumber, int result, String content);
    }

    /**
     * Every request has a success and an error callback; error callbacks carry a message string
     * only.
     */
    public interface View extends IMvpView {
        void getDetailSuccess(VnDetailBean bean);

        void getDetailError(String msg);

        /**
         * Mail success carries a VnDetailBean, the same type as the detail result.
         */
        void getSendMailSuccess(VnDetailBean bean);

        void getSendMailError(String msg);

        void getToReviewSuccess(VerificationCodeBean bean);

        void getToReviewError(String msg);

        /**
         * The model-list pair has no matching request in Presenter here.
         */
        void getmlistSuccess(ModelListBean bean);

        void getmlistError(String msg);
    }
}
