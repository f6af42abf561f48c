/*
 * Fragment counterpart of MvpActivity. The beforeInitView hook creates, attaches and starts the
 * presenter, and onDestroy detaches it, with a guard for a fragment destroyed before the hook ran.
 */
package pvvm.apk.mvp;

import pvvm.apk.common.MyActivity;
import pvvm.apk.common.MyLazyFragment;

/**
 * MVP 懒加载 Fragment 基类：第一次可见、initView 之前创建 Presenter、绑定界面并 start()，销毁时解绑。
 */
public abstract class MvpLazyFragment<P extends MvpPresenter> extends MyLazyFragment<MyActivity> implements IMvpView {

    private P mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void beforeInitView() {
        mPresenter = createPresenter();
        mPresenter.attach(this);
        mPresenter.start();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detach();
        }
        super.onDestroy();
    }

    protected abstract P createPresenter();

    public P getPresenter() {
        return mPresenter;
    }
}
