/*
 * Callback pair through which the registration model returns the response bean or an error
 * message.
 */
package pvvm.apk.ui.vaccination.icltregist;

import pvvm.apk.ui.bean.VerificationCodeBean;

public interface IcltregistOnListener {
    void onSucceed(VerificationCodeBean verificationCodeBean);
    void onFail(String msgError);
}
