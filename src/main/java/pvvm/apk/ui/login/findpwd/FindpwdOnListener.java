/*
 * Callbacks through which FindpwdModel reports results, with one success and failure pair for the
 * reset and another for the code request.
 */
package pvvm.apk.ui.login.findpwd;

import pvvm.apk.ui.bean.VerificationCodeBean;

public interface FindpwdOnListener {
    void onSucceed(VerificationCodeBean verificationCodeBean);
    void onFail(String errorMsg);
    void onCodeSucceed(VerificationCodeBean verificationCodeBean);
    void onCodeFail(String errorMsg);
}
