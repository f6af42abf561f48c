/*
 * Connects LikeModel to the like screen. start must run before any request, because it is the only
 * place the model is created. Each request registers this presenter as the model's listener and
 * then delegates to the model. The four model callbacks are forwarded to getView(), mapped onto
 * the View's matching methods.
 */
package pvvm.apk.ui.launcher.like;

import java.util.List;

import pvvm.apk.mvp.MvpPresenter;
import pvvm.apk.ui.bean.LikeBean;
import pvvm.apk.ui.bean.VerificationCodeBean;

public class LikePresenter extends MvpPresenter<LikeContract.View> implements LikeContract.Presenter, LikeOnListener {
    private LikeModel likeModel;

    public void start() {
        this.likeModel = new LikeModel();
    }

    public void getLikeList(String roleId) {
        // Registering again on every request keeps this presenter as the receiver of results even
        // if another listener was set in between.
        this.likeModel.setListener(this);
        this.likeModel.getLikeList(roleId);
    }

    public void savaLikes(String userId, String questionnaireIds) {
        this.likeModel.setListener(this);
        this.likeModel.saveLikes(userId, questionnaireIds);
    }

    public void getLikeListSucceed(List<LikeBean.DataBean> data) {
        getView().getLikeListSuccess(data);
    }

    public void getLikeListFail(String msg) {
        getView().getLikeListError(msg);
    }

    public void saveLikesSucceed(VerificationCodeBean verificationCodeBean) {
        getView().savaLikesSuccess(verificationCodeBean);
    }

    public void saveLikesFail(String msg) {
        getView().savaLikesError(msg);
    }
}
