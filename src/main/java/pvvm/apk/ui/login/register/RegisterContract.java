/*
 * Declares the registration screen's two sides: the presenter asks for a code or registers a
 * phone, password and code, and the view receives each outcome. A successful registration reuses
 * VerificationCodeBean.
 */
package pvvm.apk.ui.login.register;

import pvvm.apk.mvp.IMvpView;
import pvvm.apk.ui.bean.VerificationCodeBean;

public class RegisterContract {

    public interface Presenter {
        void getCode(String telephone, int type);

        void register(String telephone, String password, String code);
    }

    public interface View extends IMvpView {
        void getCodeSuccess(VerificationCodeBean bean);
        void getCodeError(String msg);
        void registerSuccess(VerificationCodeBean bean);
        void registerError(String msg);
    }
}
