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

/**
 * Runs the like requests and reports each outcome to the listener set beforehand.
 */
public class LikeModel extends MvpModel<LikeOnListener> {
    public void getLikeList(String str) {
        Map<String, String> hashMap = new HashMap<>();
        // The argument is sent under the key roleId.
        hashMap.put("roleId", str);
        RxHttpUtils.createApi(ApiService.class).getLikeList(hashMap).compose(Transformer.switchSchedulers()).subscribe(new MyDataObsever<LikeBean>() {
            @Override
            protected void onError(String str) {
                // Transport errors and server refusals both end in this same fail callback.
                getListener().getLikeListFail(str);
            }

            @Override
            protected void onSuccess(LikeBean likeBean) {
                // A reply only counts as success when its code is 200; otherwise the server's msg
                // is reported.
                if (likeBean.getCode() == 200) {
                    getListener().getLikeListSucceed(likeBean.getData());
                } else {
                    getListener().getLikeListFail(likeBean.getMsg());
                }
            }
        });
    }

    public void saveLikes(String str, String str2) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("userId", str);
        // str2 is passed through unchanged; no joining or formatting happens here.
        hashMap.put("questionnaireIds", str2);
        RxHttpUtils.createApi(ApiService.class).saveLikes(hashMap).compose(Transformer.switchSchedulers()).subscribe(new MyDataObsever<VerificationCodeBean>() {
            @Override
            protected void onError(String str) {
                getListener().saveLikesFail(str);
            }

            @Override
            protected void onSuccess(VerificationCodeBean verificationCodeBean) {
                if (verificationCodeBean.getCode() == 200) {
                    getListener().saveLikesSucceed(verificationCodeBean);
                } else {
                    getListener().saveLikesFail(verificationCodeBean.getMsg());
                }
            }
        });
    }
}
