/*
 * Callbacks through which AttctModel reports a parsed success or an error message.
 */
package pvvm.apk.ui.login.authentication;

import pvvm.apk.ui.bean.VerificationCodeBean;

public interface AttctOnListener{
    void onSucceed(VerificationCodeBean verificationCodeBean);
    void onFail(String errorMsg);
}
