/*
 * Callbacks the detail model uses to report each request's success or failure.
 */
package pvvm.apk.ui.report.vndetail;

import pvvm.apk.ui.bean.VerificationCodeBean;
import pvvm.apk.ui.bean.VnDetailBean;

public interface VnDetailOnListener {
    void onDetailSucceed(VnDetailBean bean);

    void onDetailFail(String msg);

    void onMailSucceed(VnDetailBean bean);

    void onMailFail(String msg);

    void onReviewSucceed(VerificationCodeBean bean);

    void onReviewFail(String msg);
}
