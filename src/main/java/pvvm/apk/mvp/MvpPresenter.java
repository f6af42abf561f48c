/*
 * Holds the bound view between attach and detach; getView returns null before attach and after
 * detach.
 */
package pvvm.apk.mvp;

/**
 * Presenter 基类：界面在 initView 之前 attach，销毁时 detach。
 */
public abstract class MvpPresenter<V extends IMvpView> {

    private V mView;

    public void attach(V view) {
        mView = view;
    }

    public void detach() {
        mView = null;
    }

    public V getView() {
        return mView;
    }

    public abstract void start();
}
