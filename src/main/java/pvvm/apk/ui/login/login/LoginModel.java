/*
 * Sends the login and verification-code requests to ApiService and turns each reply into a call on
 * the LoginOnListener registered through MvpModel. Both requests put the phone number through
 * Encrypt.encrypt before sending and run on the schedulers chosen by Transformer.switchSchedulers.
 * A reply counts as success only when its code is 200; any other code, or a transport error, goes
 * to the listener's fail method with a message. The listener must be set before either method is
 * called, because the callbacks read it when the reply arrives.
 */
package pvvm.apk.ui.login.login;

import android.os.Build;
import android.util.Log;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;

import java.util.HashMap;
import java.util.Map;

import pvvm.apk.api.ApiService;
import pvvm.apk.common.MyDataObsever;
import pvvm.apk.helper.Encrypt;
import pvvm.apk.helper.SPUtils;
import pvvm.apk.mvp.MvpModel;
import pvvm.apk.ui.bean.LoginBean;
import pvvm.apk.ui.bean.VerificationCodeBean;

public class LoginModel extends MvpModel<LoginOnListener> {


    public void login(String phone, String code) {
        Map<String, String> map = new HashMap<>();
        map.put("telephone", "" + Encrypt.encrypt(phone));
        map.put("code", code);
        // phoneType is always sent as "2", and phonemodel is the brand and model joined by a
        // space.
        map.put("phoneType", "2");
        map.put("pushToken", SPUtils.get("pushToken", "").toString());
        map.put("phonemodel", android.os.Build.BRAND+" " + android.os.Build.MODEL);
        // the token itself is not written to the log
        Log.e("pushToken",":"+(SPUtils.get("pushToken", "").toString().isEmpty() ? "none" : "***"));
        RxHttpUtils.createApi(ApiService.class).login(map)
                .compose(Transformer.switchSchedulers())
                .subscribe(new MyDataObsever<LoginBean>() {
                    @Override
                    protected void onError(String errorMsg) {

                        getListener().onFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(LoginBean loginBean) {

                        // A reply with a non-200 code still arrives in onSuccess, so its server
                        // message is routed to onFail here.
                        if (loginBean.getCode() == 200) {
                            getListener().onSucceed(loginBean);
                        } else {
                            getListener().onFail(loginBean.getMsg());
                        }
                    }

                    @Override
                    protected boolean isHideToast() {
                        // Login overrides isHideToast to return true, while getCode keeps the base
                        // behaviour.
                        return true;
                    }
                });


    }

    public void getCode(String phone, int type) {
        Map<String, String> map = new HashMap<>();
        map.put("telephone", "" + Encrypt.encrypt(phone));
        map.put("type", "" + type);
        RxHttpUtils.createApi(ApiService.class).getCode(map)
                .compose(Transformer.switchSchedulers())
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
