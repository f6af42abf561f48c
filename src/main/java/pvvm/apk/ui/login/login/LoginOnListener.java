/*
 * Callbacks through which LoginModel reports each login or code request, as a bean on success or a
 * message on failure.
 */
package pvvm.apk.ui.login.login;

import pvvm.apk.ui.bean.LoginBean;
import pvvm.apk.ui.bean.VerificationCodeBean;

public interface LoginOnListener {
    void onSucceed(LoginBean loginBean);

    void onFail(String msg);

    void onCodeSucceed(VerificationCodeBean codeBean);

    void onCodeFail(String msg);
}
