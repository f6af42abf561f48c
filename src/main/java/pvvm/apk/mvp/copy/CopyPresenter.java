/*
 * Presenter that builds its model in start(), pushes credentials into it on login, and relays the
 * model's success or failure to the view.
 */
package pvvm.apk.mvp.copy;

import java.util.List;

import pvvm.apk.mvp.MvpPresenter;

public final class CopyPresenter
        extends MvpPresenter<CopyContract.View>
        implements CopyContract.Presenter, CopyOnListener {
    private CopyModel mModel;

    @Override
    public void start() {
        mModel = new CopyModel();
    }

    @Override
    public void login(String account, String password) {
        // start() must have run first, or mModel is null and this throws.
        mModel.setAccount(account);
        mModel.setPassword(password);
        // The listener is set before login() because the model reports back within that same call.
        mModel.setListener(this);
        mModel.login();
    }

    @Override
    public void onSucceed(List<String> data) {
        getView().loginSuccess(data);
    }

    @Override
    public void onFail(String error) {
        getView().loginError(error);
    }
}
