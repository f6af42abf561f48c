/*
 * Builds the request maps for the information update and the verification-code calls, sends them
 * through ApiService, and reports each outcome to the InformationOnListener set on this model.
 * Both calls treat a response as successful only when its code is 200, and each call has its own
 * pair of listener methods so the two outcomes stay separate.
 */
package pvvm.apk.ui.My.information;

import android.text.TextUtils;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;

import java.util.HashMap;
import java.util.Map;

import pvvm.apk.api.ApiService;
import pvvm.apk.common.MyDataObsever;
import pvvm.apk.helper.Encrypt;
import pvvm.apk.helper.SPUtils;
import pvvm.apk.mvp.MvpModel;
import pvvm.apk.ui.bean.User;
import pvvm.apk.ui.bean.VerificationCodeBean;

public class InformationModel extends MvpModel<InformationOnListener> {
    public void information(String telephone, String userName, String code, String password, String email) {

        // The stored token travels on a User object passed beside the form map, not inside the
        // map.
        String token = (String) SPUtils.get("USER_TOKEN", "");
        Map<String,String> map = new HashMap<String, String>();
        // TextUtils.isEmpty treats null and "" alike, so each optional field is left out of the
        // map rather than sent blank; only the phone number goes through Encrypt first.
        if (!TextUtils.isEmpty(telephone)){
            map.put("telephone", Encrypt.encrypt(telephone));
        }
        if (!TextUtils.isEmpty(userName)){
            map.put("userName",userName);
        }
        if (!TextUtils.isEmpty(password)){
            map.put("password",password);
        }
        if (!TextUtils.isEmpty(email)){
            map.put("email", email);
        }
        // The verification code is put unconditionally, even when it is null or empty.
        map.put("code",code);

        User user=new User();
        user.setToken(token);
        RxHttpUtils.createApi(ApiService.class).informationdoc(map,user).compose(Transformer.<VerificationCodeBean>switchSchedulers()).subscribe(new MyDataObsever<VerificationCodeBean>() {

            @Override
            protected void onError(String msg) {
                getListener().onFail(msg);
            }

            @Override
            protected void onSuccess(VerificationCodeBean bean) {
                // Reaching onSuccess is not enough: a body whose code is not 200 is reported
                // through onFail with the server's message.
                if (bean.getCode() == 200){
                    getListener().onSucceed(bean);
                }else {
                    getListener().onFail(bean.getMsg());
                }
            }
        });
    }


    /*获取验证码*/
    public void getCode(String phone,int type){
        Map<String,String> map =new HashMap<>();
        // Unlike information, this call puts the phone without an emptiness check; the int type is
        // sent as its decimal string.
        map.put("telephone",""+Encrypt.encrypt(phone));
        map.put("type",""+type);
        RxHttpUtils.createApi(ApiService.class).getCode(map).compose(Transformer.<VerificationCodeBean>switchSchedulers()).subscribe(new MyDataObsever<VerificationCodeBean>() {
            @Override
            protected void onError(String msg) {
                // Network errors and non-200 replies both land in onCodeFail, kept apart from
                // onFail so the presenter can tell which request failed.
                getListener().onCodeFail(msg);
            }

            @Override
            protected void onSuccess(VerificationCodeBean bean) {
                if (bean.getCode() == 200){
                    getListener().onCodeSucceed(bean);
                }else {
                    getListener().onCodeFail(bean.getMsg());
                }
            }
        });
    }
}
