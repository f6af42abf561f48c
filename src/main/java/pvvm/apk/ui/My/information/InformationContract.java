/*
 * Declares the presenter and view interfaces for the personal-information screen: the presenter
 * submits edited details or asks for a verification code, and the view receives a success bean or
 * an error message for each request.
 */
package pvvm.apk.ui.My.information;

import pvvm.apk.mvp.IMvpView;
import pvvm.apk.ui.bean.VerificationCodeBean;

public class InformationContract {
    public interface Presenter {
        void information(String telephone, String userName, String code, String password,String email);
        void getCode(String phone,int type);
    }
    public interface View extends IMvpView {

        void informationSuccess(VerificationCodeBean bean);

        void informationError(String msg);

        void getCodeSuccess(VerificationCodeBean bean);

        void getCodeError(String msg);
    }
}
