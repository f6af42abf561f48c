/*
 * Declares the view callbacks and presenter calls for resetting a password with a phone number and
 * code, and for requesting that code, each with its own success and error callbacks.
 */
package pvvm.apk.ui.login.findpwd;

import pvvm.apk.mvp.IMvpView;
import pvvm.apk.ui.bean.VerificationCodeBean;

public class FindpwdContract {
    public interface View extends IMvpView {
        void findpwdSuccess(VerificationCodeBean verificationCodeBean);

        void findpwdError(String msg);

        void getCodeSuccess(VerificationCodeBean verificationCodeBean);

        void getCodeError(String msg);
    }
    public interface Presenter {
        void findpwd(String telephone,String password,String code);
        void getCode(String telephone,int type);
    }
}
