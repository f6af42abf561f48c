/*
 * Base for activities driven by an MvpPresenter. The beforeInitView hook creates the presenter
 * through createPresenter, attaches this activity as its view and starts it, and onDestroy
 * detaches it. The IMvpView loading callbacks map onto the base class's loading states.
 */
package pvvm.apk.mvp;

import pvvm.apk.common.MyActivity;

/**
 * MVP 界面基类：initView 之前创建 Presenter、绑定界面并 start()，销毁时解绑。
 */
public abstract class MvpActivity<P extends MvpPresenter> extends MyActivity implements IMvpView {

    private P mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void beforeInitView() {
        mPresenter = createPresenter();
        mPresenter.attach(this);
        mPresenter.start();
    }

    @Override
    protected void onDestroy() {
        // The presenter is null if the activity is destroyed before the hook has run.
        if (mPresenter != null) {
            mPresenter.detach();
        }
        super.onDestroy();
    }

    protected abstract P createPresenter();

    public P getPresenter() {
        return mPresenter;
    }

    @Override
    public void onLoading() {
        showLoading();
    }

    @Override
    public void onComplete() {
        showComplete();
    }

    /**
     * The empty and error states both just end loading, the same as onComplete.
     */
    @Override
    public void onEmpty() {
        showComplete();
    }

    @Override
    public void onError() {
        showComplete();
    }
}
