/*
 * Callbacks through which RegisterModel reports registration and code requests, as a bean on
 * success or a message on failure.
 */
package pvvm.apk.ui.login.register;

import pvvm.apk.ui.bean.VerificationCodeBean;

public interface RegisterOnListener {
    void onSucceed(VerificationCodeBean codeBean);

    void onFail(String msg);

    void onCodeSucceed(VerificationCodeBean codeBean);

    void onCodeFail(String msg);
}
