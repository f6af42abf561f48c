/*
 * Sends the two examination requests to ApiService with the user id as the only form value and
 * reports results to an ExamineOnListener. Each call switches schedulers, then treats a response
 * code of 200 as success and anything else as failure carrying the server message. The two
 * requests use separate listener callback pairs, so one listener can tell them apart.
 */
package pvvm.apk.ui.My.examine;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;

import java.util.HashMap;
import java.util.Map;

import pvvm.apk.api.ApiService;
import pvvm.apk.common.MyDataObsever;
import pvvm.apk.mvp.MvpModel;
import pvvm.apk.ui.bean.VerificationCodeBean;

public class ExamineModel extends MvpModel<ExamineOnListener> {

    /**
     * 同意协议
     *
     * @param userId 用户 id
     */
    public void agreeProtocol(String userId) {
        // Single-entry map; a null userId is stored as is.
        Map<String,String> map=new HashMap<>();
        map.put("userId",userId);

        RxHttpUtils
                .createApi(ApiService.class)
                .agreeProtocol( map)
                .compose(Transformer.switchSchedulers())
                .subscribe(new MyDataObsever<VerificationCodeBean>() {

                    @Override
                    protected void onError( String  errorMsg) {
                        getListener().onFail( errorMsg );
                    }

                    @Override
                    protected void onSuccess(VerificationCodeBean data) {
                        // For example, code 200 calls onSucceed with the body, while a code of 500
                        // calls onFail with its msg.
                        if (data.getCode() == 200) {
                            getListener().onSucceed(data);
                        } else {
                            getListener().onFail(data.getMsg());
                        }
                    }
                });
    }
    /**
     * 获取审核失败原因
     *
     * @param userId 用户 id
     */
    public void failureReasons(String userId) {
        Map<String,String> map=new HashMap<>();
        map.put("userId",userId);

        RxHttpUtils
                .createApi( ApiService.class )
                .failureReasons( map )
                .compose(Transformer.switchSchedulers())
                .subscribe(new MyDataObsever<VerificationCodeBean>() {

                    @Override
                    protected void onError( String  errorMsg) {
                        // Network errors share the onfailmsgFail path with non-200 responses.
                        getListener().onfailmsgFail( errorMsg );
                    }
                    // Returns true only for this request; agreeProtocol leaves the observer's
                    // default in place.
                    @Override
                    protected boolean isHideToast() {
                        return  true;
                    }

                    @Override
                    protected void onSuccess(VerificationCodeBean data) {
                        if (data.getCode() == 200) {
                            getListener().onfailmsgSucceed(data);
                        } else {
                            getListener().onfailmsgFail(data.getMsg());
                        }
                    }
                });
    }

}
