/*
 * Connects the upload-chip view to its model. Each request method registers this presenter as the
 * model's listener and forwards its arguments unchanged. Each listener callback passes the result
 * straight to the matching view method.
 */
package pvvm.apk.ui.home.uploadChip;

import pvvm.apk.mvp.MvpPresenter;
import pvvm.apk.ui.bean.TokenBean;
import pvvm.apk.ui.bean.VnDetailBean;

public class UploadChipPresenter extends MvpPresenter<UploadChipContract.View> implements UploadChipContract.Presenter, UploadChipOnListener {
    private UploadChipModel uploadChipModel;

    @Override
    public void start() {
        // start must run before any request method, because each of them dereferences
        // uploadChipModel.
        uploadChipModel = new UploadChipModel();
    }

    @Override
    public void forFactoryOperator(String chipNumber, String cipherText,double longitude, double latitude) {
        // The listener is set again before each request, so the callbacks for that request reach
        // this presenter.
        uploadChipModel.setListener(this);
        uploadChipModel.forFactoryOperator(chipNumber,cipherText,longitude,latitude);
    }

    @Override
    public void forDoctor(String chipNumber, String vaccinationCipher, String inoculators, double longitude, double latitude, boolean again, boolean isWarning, String noNetMsg) {
        uploadChipModel.setListener(this);
        uploadChipModel.forDoctor(chipNumber,vaccinationCipher,inoculators,longitude,latitude,again,isWarning,noNetMsg);
    }

    @Override
    public void forToken() {
        uploadChipModel.setListener(this);
        uploadChipModel.initToken();

    }

    @Override
    public void onSucceed(VnDetailBean bean) {
        getView().uploadChipSuccess(bean);
    }

    @Override
    public void onFail(String msg, boolean isWarning) {
        getView().uploadChipError(msg, isWarning);
    }



    @Override
    public void tokenSucceed(TokenBean bean) {
        getView().invalidToken(bean);
    }

    @Override
    public void tokenFail(String msg) {
        getView().invalidTokenError(msg);
    }
}
