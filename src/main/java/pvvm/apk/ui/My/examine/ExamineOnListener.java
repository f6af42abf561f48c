/*
 * Callbacks from ExamineModel: onSucceed and onFail answer the protocol agreement, and the
 * onfailmsg pair answers the failure-reason request.
 */
package pvvm.apk.ui.My.examine;

import pvvm.apk.ui.bean.VerificationCodeBean;

public interface ExamineOnListener {
    void onSucceed(VerificationCodeBean bean);
    void onFail(String msg);
    void onfailmsgSucceed(VerificationCodeBean bean);
    void onfailmsgFail(String msg);
}
