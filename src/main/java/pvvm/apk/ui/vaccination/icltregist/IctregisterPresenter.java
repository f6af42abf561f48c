/*
 * Forwards the registration form from the view to the model and relays the outcome back. start
 * must be called before icltreg because it creates the model.
 */
package pvvm.apk.ui.vaccination.icltregist;

import pvvm.apk.mvp.MvpPresenter;
import pvvm.apk.ui.bean.VerificationCodeBean;

public class IctregisterPresenter extends MvpPresenter<IcltregistContract.View> implements IcltregistContract.Presenter, IcltregistOnListener {
    private IcltregistModel icltregistModel;

    @Override
    public void start() {
        icltregistModel=new IcltregistModel();
    }

    @Override
    public void icltreg(String userName, String sex, String birthday, String email, String idCard, String telephone) {
        // The listener is set on every call so the model's callbacks reach this presenter.
        icltregistModel.setListener(this);
        icltregistModel.icltregist(userName,sex,birthday,email,idCard,telephone);
    }

    @Override
    public void onSucceed(VerificationCodeBean verificationCodeBean) {
        getView().icltregSuccess(verificationCodeBean);
    }

    @Override
    public void onFail(String msgError) {
        getView().icltregError(msgError);

    }
}
