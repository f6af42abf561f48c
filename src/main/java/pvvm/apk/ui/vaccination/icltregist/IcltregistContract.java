/*
 * Pairs the presenter call that submits six registration fields with view callbacks that receive
 * the response bean or an error message.
 */
package pvvm.apk.ui.vaccination.icltregist;

import pvvm.apk.mvp.IMvpView;
import pvvm.apk.ui.bean.VerificationCodeBean;

public class IcltregistContract {
    public interface Presenter{
        void icltreg(String userName, String sex, String birthday, String email,String  idCard,String telephone);

    }
    public interface View extends IMvpView {
        void icltregSuccess(VerificationCodeBean verificationCodeBean);
        void icltregError(String msg);
    }
}
