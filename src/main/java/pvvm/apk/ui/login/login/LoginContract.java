/*
 * Declares the login screen's two sides: the presenter takes requests for a verification code or a
 * login by phone number, and the view receives each outcome as a success bean or an error message.
 */
package pvvm.apk.ui.login.login;

import pvvm.apk.mvp.IMvpView;
import pvvm.apk.ui.bean.LoginBean;
import pvvm.apk.ui.bean.VerificationCodeBean;

public class LoginContract {

    public interface Presenter {
        void getCode(String telephone, int type);

        void login(String telephone, String code);
    }

    public interface View extends IMvpView {

        void getCodeSuccess(VerificationCodeBean bean);

        void getCodeError(String msg);

        void loginSuccess(LoginBean bean);

        void loginError(String msg);
    }
}
