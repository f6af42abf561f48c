/*
 * Callbacks from InformationModel to its presenter, one success/failure pair per request.
 */
package pvvm.apk.ui.My.information;

import pvvm.apk.ui.bean.VerificationCodeBean;

public interface InformationOnListener {
    void onSucceed(VerificationCodeBean data);
    void onFail(String msg);
    void onCodeSucceed(VerificationCodeBean data);
    void onCodeFail(String msg);
}
