/*
 * Bridges the registration view and RegisterModel. Each request registers this presenter as the
 * model's listener before calling the model, and each callback is passed to the matching view
 * method.
 */
package pvvm.apk.ui.login.register;

import pvvm.apk.mvp.MvpPresenter;
import pvvm.apk.ui.bean.VerificationCodeBean;

public class RegisterPresenter extends MvpPresenter<RegisterContract.View> implements RegisterContract.Presenter, RegisterOnListener {
    private RegisterModel registerModel;
    @Override
    public void start() {
        // The model exists only after start, so register and getCode need start to have run first.
        registerModel = new RegisterModel();

    }


    @Override
    public void register(String phone,String passwrod,String code) {
        registerModel.setListener(this);
        registerModel.register(phone,passwrod,code);
    }

    @Override
    public void getCode(String phone, int type) {
        registerModel.setListener(this);
        registerModel.getCode(phone,type);
    }

    @Override
    public void onSucceed(VerificationCodeBean codeBean) {
        getView().registerSuccess(codeBean);
    }

    @Override
    public void onFail(String msg) {
        getView().registerError(msg);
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
