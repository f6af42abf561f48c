/*
 * Builds a six-field form, posts it through addInoculator, and then reports the result to the
 * listener set on the model.
 */
package pvvm.apk.ui.vaccination.icltregist;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;

import java.util.HashMap;
import java.util.Map;

import pvvm.apk.api.ApiService;
import pvvm.apk.common.MyDataObsever;
import pvvm.apk.helper.Encrypt;
import pvvm.apk.mvp.MvpModel;
import pvvm.apk.ui.bean.VerificationCodeBean;

public class IcltregistModel extends MvpModel<IcltregistOnListener> {
    public void icltregist(String userName, String sex, String birthday, String email, String idCard, String telephone) {
        Map<String,String> params=new HashMap<>();
        // Each value is concatenated onto an empty string, so a null argument is sent as the text
        // "null" rather than dropping the key.
        params.put("userName",""+userName);
        // Sex and birthday travel under the generic keys field1 and field2.
        params.put("field1",""+sex);
        params.put("field2",""+birthday);
        params.put("email",""+email);
        params.put("idCard",""+idCard);
        // Only the phone number is passed through Encrypt.encrypt before sending; the other fields
        // go as given.
        params.put("telephone",""+ Encrypt.encrypt(telephone));

        RxHttpUtils.createApi(ApiService.class).addInoculator(params).compose(Transformer.<VerificationCodeBean>switchSchedulers()).subscribe(new MyDataObsever<VerificationCodeBean>() {

            @Override
            protected boolean isHideToast()
            {
                return true;
            }

            @Override
            protected void onError(String msg) {
                getListener().onFail(msg);
            }

            @Override
            protected void onSuccess(VerificationCodeBean verificationCodeBean) {
                // Code 200 means success and passes the whole bean on; any other code sends the
                // bean's msg to onFail.
                if (verificationCodeBean.getCode()==200){

                      getListener().onSucceed(verificationCodeBean);
                }else {
                    getListener().onFail(verificationCodeBean.getMsg());
                }

            }
        });
    }
}
