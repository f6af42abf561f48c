/*
 * Connects the information view to InformationModel: view calls are passed on to the model, and
 * the model's listener callbacks are handed back to the matching view methods.
 */
package pvvm.apk.ui.My.information;

import pvvm.apk.mvp.MvpPresenter;
import pvvm.apk.ui.bean.VerificationCodeBean;

public class InformationPresenter extends MvpPresenter<InformationContract.View> implements InformationContract.Presenter,InformationOnListener {
    private InformationModel informationModel;
    @Override
    public void start() {
        // The model exists only after start(); information or getCode before that would
        // dereference a null model.
        informationModel=new InformationModel();
    }

    @Override
    public void information(String telephone, String userName, String code, String password, String email) {
        // The listener is set again before every request, so replies are always delivered to this
        // presenter.
        informationModel.setListener(this);
        informationModel.information(telephone,userName,code,password,email);
    }

    @Override
    public void getCode(String phone,int type) {
        informationModel.setListener(this);
        informationModel.getCode(phone,type);
    }

    @Override
    public void onSucceed(VerificationCodeBean data) {
        // Each listener callback maps one-to-one onto a view method, so the view gets the raw bean
        // or message unchanged.
        getView().informationSuccess(data);
    }

    @Override
    public void onFail(String msg) {
        getView().informationError(msg);
    }

    @Override
    public void onCodeSucceed(VerificationCodeBean data) {
        getView().getCodeSuccess(data);
    }

    @Override
    public void onCodeFail(String msg) {
        getView().getCodeError(msg);
    }
}
