/*
 * Declares the view callbacks and the presenter entry point for the attct submission, which sends
 * user, company, role and device details together with a list of file paths.
 */
package pvvm.apk.ui.login.authentication;

import java.util.List;

import pvvm.apk.mvp.IMvpView;
import pvvm.apk.ui.bean.VerificationCodeBean;

public class AttctContract {
    public interface View extends IMvpView {
        void attctSuccess(VerificationCodeBean verificationCodeBean);

        void attctError(String msg);
    }


    public interface Presenter {
        void attct( int userId,String companyId ,String userName ,String idCard ,String email ,String roleId ,int phoneType ,String phoneModel ,List<String> filePaths);
    }
}
