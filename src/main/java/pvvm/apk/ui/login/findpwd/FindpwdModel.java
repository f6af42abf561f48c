/*
 * Sends the password reset and code requests through ApiService after converting the phone number
 * with Encrypt.encrypt and the passwords with MD5.GetMD5Code. Each request maps a network error,
 * or a response code other than 200, to its failure callback with a message, and code 200 to its
 * success callback. Reset results use onSucceed and onFail while code results use onCodeSucceed
 * and onCodeFail, so the presenter can tell them apart.
 */
package pvvm.apk.ui.login.findpwd;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;

import java.util.HashMap;
import java.util.Map;

import pvvm.apk.api.ApiService;
import pvvm.apk.common.MyDataObsever;
import pvvm.apk.helper.Encrypt;
import pvvm.apk.helper.MD5;
import pvvm.apk.mvp.MvpModel;
import pvvm.apk.ui.bean.VerificationCodeBean;

public class FindpwdModel extends MvpModel<FindpwdOnListener> {


    public void findpwd(String telephone,String password,String rePassword,String code) {
        Map<String, String> map = new HashMap<>();
        map.put("telephone", ""+ Encrypt.encrypt(telephone));
        map.put("password", ""+ MD5.GetMD5Code(password));
        map.put("rePassword", ""+ MD5.GetMD5Code(rePassword));
        // The code is sent as given; only the phone number and the passwords are converted.
        map.put("code", ""+ code);
        RxHttpUtils.createApi(ApiService.class).findpwd(map).compose(Transformer.<VerificationCodeBean>switchSchedulers())
                .subscribe(new MyDataObsever<VerificationCodeBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        getListener().onFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(VerificationCodeBean verificationCodeBean) {
                        if (verificationCodeBean.getCode() == 200) {
                            getListener().onSucceed(verificationCodeBean);
                        } else {
                            getListener().onFail(verificationCodeBean.getMsg());
                        }
                    }
                });
    }
    public void getCode(String telephone,int type) {
        Map<String, String> map = new HashMap<>();
        map.put("telephone", ""+ Encrypt.encrypt(telephone));
        // type is passed through unchanged as text, for example 2 becomes "2"; its meaning is set
        // by the caller and the server.
        map.put("type", ""+ type);
        RxHttpUtils.createApi(ApiService.class).getCode(map).compose(Transformer.<VerificationCodeBean>switchSchedulers())
                .subscribe(new MyDataObsever<VerificationCodeBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        getListener().onCodeFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(VerificationCodeBean verificationCodeBean) {
                        if (verificationCodeBean.getCode() == 200) {
                            getListener().onCodeSucceed(verificationCodeBean);
                        } else {
                            getListener().onCodeFail(verificationCodeBean.getMsg());
                        }
                    }
                });
    }
}
