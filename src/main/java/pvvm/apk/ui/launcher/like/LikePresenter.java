package pvvm.apk.ui.launcher.like;

import java.util.List;

import pvvm.apk.mvp.MvpPresenter;
import pvvm.apk.ui.bean.LikeBean;
import pvvm.apk.ui.bean.VerificationCodeBean;

public class LikePresenter extends MvpPresenter<LikeContract.View> implements LikeContract.Presenter, LikeOnListener {
    private LikeModel likeModel;

    /**
     * Must run before getLikeList or savaLikes, or likeModel is still null.
     */
    public void start() {
        this.likeModel = new LikeModel();
    }

    public void getLikeList(String str) {
        // The listener is set again before each request so replies reach this presenter.
        this.likeModel.setListener(this);
        this.likeModel.getLikeList(str);
    }

    public void savaLikes(String str, String str2) {
        this.likeModel.setListener(this);
        this.likeModel.saveLikes(str, str2);
    }

    /**
     * Model callbacks are forwarded one to one to the view's matching methods.
     */
    public void getLikeListSucceed(List<LikeBean.DataBean> list) {
        ((LikeContract.View) getView()).getLikeListSuccess(list);
    }

    public void getLikeListFail(String str) {
        getView().getLikeListError(str);
    }

    public void saveLikesSucceed(VerificationCodeBean verificationCodeBean) {
        getView().savaLikesSuccess(verificationCodeBean);
    }

    public void saveLikesFail(String str) {
        getView().savaLikesError(str);
    }
}
