/*
 * Bridges the login view and LoginModel. It forwards view requests to the model, registering
 * itself as the listener each time, and passes every listener callback straight to the matching
 * view method.
 */
package pvvm.apk.ui.login.login;

import pvvm.apk.mvp.MvpPresenter;
import pvvm.apk.ui.bean.LoginBean;
import pvvm.apk.ui.bean.VerificationCodeBean;

public class LoginPresenter extends MvpPresenter<LoginContract.View> implements LoginContract.Presenter, LoginOnListener {
    private LoginModel loginModel;
    @Override
    public void start() {
        // The model is created only here, so start must run before login or getCode.
        loginModel = new LoginModel();

    }


    @Override
    public void login(String phone,String code) {
        // Registering again before each request keeps the model's listener pointing at this
        // presenter.
        loginModel.setListener(this);
        loginModel.login(phone,code);
    }

    @Override
    public void getCode(String phone, int type) {
        loginModel.setListener(this);
        loginModel.getCode(phone,type);
    }

    @Override
    public void onSucceed(LoginBean loginBean) {
        getView().loginSuccess(loginBean);
    }

    @Override
    public void onFail(String msg) {
        getView().loginError(msg);
    }

    @Override
    public void onCodeSucceed(VerificationCodeBean codeBean) {
        getView().getCodeSuccess(codeBean);
    }

    @Override
    public void onCodeFail(String msg) {

        getView().getCodeError(msg);
    }
}
