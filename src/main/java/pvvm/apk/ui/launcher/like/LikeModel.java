/*
 * Sends the two like requests to ApiService, each with its parameters in a string map, with
 * schedulers switched by Transformer.switchSchedulers. Results go to the listener registered
 * through setListener, so a listener must be set before either call. A transport error passes
 * errorMsg to the matching fail method. A response counts as success only when its code is 200;
 * any other code passes the server's msg to the fail method instead.
 */
package pvvm.apk.ui.launcher.like;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;

import java.util.HashMap;
import java.util.Map;

import pvvm.apk.api.ApiService;
import pvvm.apk.common.MyDataObsever;
import pvvm.apk.mvp.MvpModel;
import pvvm.apk.ui.bean.LikeBean;
import pvvm.apk.ui.bean.VerificationCodeBean;

public class LikeModel extends MvpModel<LikeOnListener> {
    public void getLikeList(String roleId) {
        Map<String, String> map = new HashMap<>();
        map.put("roleId", roleId);
        // An API proxy is created for each call, and the request runs as soon as it is subscribed.
        RxHttpUtils.createApi(ApiService.class).getLikeList(map).compose(Transformer.switchSchedulers()).subscribe(new MyDataObsever<LikeBean>() {
            @Override
            protected void onError(String errorMsg) {
                getListener().getLikeListFail(errorMsg);
            }

            @Override
            protected void onSuccess(LikeBean likeBean) {
                // A reply with code 500 still reaches onSuccess here, but it goes to
                // getLikeListFail with the server's message.
                if (likeBean.getCode() == 200) {
                    getListener().getLikeListSucceed(likeBean.getData());
                } else {
                    getListener().getLikeListFail(likeBean.getMsg());
                }
            }
        });
    }

    public void saveLikes(String userId, String questionnaireIds) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        // All selected questionnaire ids travel as one string under a single key, in whatever
        // format the caller built.
        map.put("questionnaireIds", questionnaireIds);
        RxHttpUtils.createApi(ApiService.class).saveLikes(map).compose(Transformer.switchSchedulers()).subscribe(new MyDataObsever<VerificationCodeBean>() {
            @Override
            protected void onError(String errorMsg) {
                getListener().saveLikesFail(errorMsg);
            }

            @Override
            protected void onSuccess(VerificationCodeBean verificationCodeBean) {
                if (verificationCodeBean.getCode() == 200) {
                    // The whole response bean is passed on, not just its data, so the screen can
                    // read the server's reply.
                    getListener().saveLikesSucceed(verificationCodeBean);
                } else {
                    getListener().saveLikesFail(verificationCodeBean.getMsg());
                }
            }
        });
    }
}
