/*
 * Callback contract that LikeModel reports through: for each of its two requests it calls either
 * the Fail method or the Succeed method.
 */
package pvvm.apk.ui.launcher.like;

import java.util.List;

import pvvm.apk.ui.bean.LikeBean;
import pvvm.apk.ui.bean.VerificationCodeBean;

public interface LikeOnListener {
    void getLikeListFail(String msg);

    void getLikeListSucceed(List<LikeBean.DataBean> data);

    void saveLikesFail(String msg);

    void saveLikesSucceed(VerificationCodeBean verificationCodeBean);
}
