/*
 * Pairs the copy screen's view callbacks for login success or error with the presenter's single
 * login entry point.
 */
package pvvm.apk.mvp.copy;

import java.util.List;

import pvvm.apk.mvp.IMvpView;

public final class CopyContract {
    public interface View extends IMvpView {
        void loginSuccess(List<String> data);
        void loginError(String error);
    }

    public interface Presenter {
        void login(String account, String password);
    }
}
