/*
 * Bridges the attct view and AttctModel. It forwards each request to the model, registering itself
 * as the listener, and passes each result or error message straight to the view.
 */
package pvvm.apk.ui.login.authentication;

import java.util.List;

import pvvm.apk.mvp.MvpPresenter;
import pvvm.apk.ui.bean.VerificationCodeBean;

public class AttctPresenter extends MvpPresenter<AttctContract.View> implements AttctContract.Presenter ,AttctOnListener{
    private AttctModel attctModel;

    @Override
    public void start() {
        // start() must run before attct, since the model exists only after this call.
        attctModel=new AttctModel();
    }

    @Override
    public void attct( int userId,String companyId ,String userName ,String idCard ,String email ,String roleId ,int phoneType ,String phoneModel ,List<String> filePaths) {
        attctModel.setListener(this);
        attctModel.attct(userId,companyId ,userName ,idCard ,email ,roleId ,phoneType ,phoneModel ,filePaths);
    }

    @Override
    public void onSucceed(VerificationCodeBean verificationCodeBean) {
        getView().attctSuccess(verificationCodeBean);
    }

    @Override
    public void onFail(String errorMsg) {
        getView().attctError(errorMsg);
    }
}
