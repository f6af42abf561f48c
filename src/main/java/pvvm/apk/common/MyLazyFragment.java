/*
 * Fragment base class that runs its init hooks once, the first time the fragment is both resumed
 * and visible to the user; whichever of setUserVisibleHint or onResume first sees both conditions
 * calls lazyInit. The inflated root view is cached for the fragment's whole lifetime, so a view
 * that is destroyed and recreated reuses the same layout. Loading-dialog calls are forwarded to
 * the host MyActivity.
 */
package pvvm.apk.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;

import pvvm.apk.other.EventBusManager;

/**
 * 懒加载 Fragment 基类：第一次对用户可见时才调用 initView / initData（只调用一次）。
 */
public abstract class MyLazyFragment<A extends MyActivity> extends Fragment implements OnTitleBarListener {

    /**
     * Set only when the host is a MyActivity; null otherwise and after onDetach, which is why the
     * dialog helpers check it.
     */
    private A mActivity;
    /**
     * Kept until onDestroy, not onDestroyView, so onCreateView can return it again.
     */
    private View mRootView;
    private Unbinder mUnbinder;
    /** initView / initData 是否已经执行 */
    private boolean mInitialized;

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MyActivity) {
            // The cast is unchecked; if the host is not really of type A, the ClassCastException
            // appears where the result is used.
            mActivity = (A) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The first call inflates and binds the layout; later calls only detach the cached view
        // from its old parent.
        if (mRootView == null) {
            mRootView = inflater.inflate(getLayoutId(), container, false);
            mUnbinder = ButterKnife.bind(this, mRootView);
            if (getTitleId() != 0) {
                View titleBar = mRootView.findViewById(getTitleId());
                if (titleBar instanceof TitleBar) {
                    ((TitleBar) titleBar).setOnTitleBarListener(this);
                }
            }
        } else if (mRootView.getParent() instanceof ViewGroup) {
            // 复用已经创建的布局
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint set before the fragment is resumed, as pagers do, waits for onResume.
        if (isVisibleToUser && isResumed()) {
            lazyInit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Handles a fragment that was already marked visible before it resumed.
        if (getUserVisibleHint()) {
            lazyInit();
        }
    }

    private void lazyInit() {
        // A null root view means onCreateView has not run yet or onDestroy already has, so init
        // waits.
        if (mInitialized || mRootView == null) {
            return;
        }
        // The flag is set before the hooks run and is never reset, so init runs at most once per
        // fragment instance.
        mInitialized = true;
        beforeInitView();
        initView();
        initData();
        // Registered after init, as in MyActivity, so events arrive once the views and data are
        // ready.
        EventBusManager.register(this);
    }

    /**
     * 在 initView 之前调用（MvpLazyFragment 在这里创建 Presenter）
     */
    protected void beforeInitView() {
    }

    @Override
    public void onDestroy() {
        // Runs even for a fragment that never became visible, which means one that was never
        // registered.
        EventBusManager.unregister(this);
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        // Dropping the root view lets a later lazyInit see that there is no view and skip.
        mRootView = null;
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    protected abstract int getLayoutId();

    protected abstract int getTitleId();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * 宿主 Activity
     */
    public A getBindingActivity() {
        return mActivity;
    }

    public void toast(CharSequence text) {
        ToastUtils.show(text);
    }

    /**
     * Does nothing when the host is not a MyActivity or the fragment is detached.
     */
    public void showLoading() {
        if (mActivity != null) {
            mActivity.showLoading();
        }
    }

    public void showComplete() {
        if (mActivity != null) {
            mActivity.showComplete();
        }
    }

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(getActivity(), clazz));
    }

    /**
     * 是否在 Fragment 使用沉浸式状态栏
     */
    public boolean isStatusBarEnabled() {
        return false;
    }

    /**
     * 宿主 Activity 把按键事件先交给当前 Fragment，返回 true 表示已处理
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Default: the key is not handled and the host processes it.
        return false;
    }

    /**
     * 标题栏左边：交给宿主的返回处理
     */
    @Override
    public void onLeftClick(View v) {
        // getActivity is null once the fragment is detached, so the click is ignored then.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    @Override
    public void onTitleClick(View v) {
    }

    @Override
    public void onRightClick(View v) {
    }
}
