/*
 * Relays password reset and code requests from the view to FindpwdModel, registering itself as the
 * listener before each. It routes the two callback pairs to the matching view methods.
 */
package pvvm.apk.ui.login.findpwd;

import pvvm.apk.mvp.MvpPresenter;
import pvvm.apk.ui.bean.VerificationCodeBean;

public class FindpwdPresenter extends MvpPresenter<FindpwdContract.View> implements FindpwdContract.Presenter ,FindpwdOnListener {
        private FindpwdModel findpwdModel;

            @Override
        public void start() {
            // start() must run before findpwd or getCode, because both use this model.
            findpwdModel=new FindpwdModel();
        }

    @Override
    public void findpwd(String telephone, String password, String code) {
        findpwdModel.setListener(this);
        // The contract takes one password, so it is passed as both password and rePassword, and
        // the two always match.
        findpwdModel.findpwd(telephone,password,password,code);
    }

    @Override
        public void onSucceed(VerificationCodeBean verificationCodeBean) {
            getView().findpwdSuccess(verificationCodeBean);
        }

    @Override
    public void onFail(String errorMsg) {
        getView().findpwdError(errorMsg);
    }
    @Override
    public void getCode(String telephone,int type) {
        findpwdModel.setListener(this);
        findpwdModel.getCode(telephone,type);
    }
    @Override
    public void onCodeSucceed(VerificationCodeBean verificationCodeBean) {
        getView().getCodeSuccess(verificationCodeBean);
    }

    @Override
    public void onCodeFail(String errorMsg) {
        getView().getCodeError(errorMsg);
    }
}
