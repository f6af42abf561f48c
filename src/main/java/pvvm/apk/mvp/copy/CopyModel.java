/*
 * Model that stores an account and password and, on login, reports success or a failure message to
 * its listener.
 */
package pvvm.apk.mvp.copy;

import pvvm.apk.mvp.MvpModel;

public final class CopyModel extends MvpModel<CopyOnListener> {

    private String mAccount;
    private String mPassword;

    public void setAccount(String account) {
        mAccount = account;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    /**
     * Both values must match fixed literals exactly, and a null field never matches. Success
     * passes a null list. A listener must be set first: otherwise getListener() returns null and
     * the call throws NullPointerException.
     */
    public void login() {
        if ("账户".equals(mAccount) && "密码".equals(mPassword)) {
            getListener().onSucceed(null);
        } else {
            getListener().onFail("账户或密码不对哦");
        }
    }
}
