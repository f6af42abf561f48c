/*
 * Base class for every screen in the app. onCreate sets up the layout, view binding, the title bar
 * listener, the screen-stack entry and network listening, then calls beforeInitView, initView and
 * initData in that order, and registers for EventBus last; onDestroy undoes these steps. Each
 * screen also owns a reusable loading dialog and a main-thread Handler. When the network comes
 * back, only the topmost screen replays the uploads queued in net_reconnect. It stores each
 * successful response as a row in nrc_report, and after the last reply it opens the detail screen
 * for the first stored report.
 */
package pvvm.apk.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDialog;
import android.view.View;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.tianma.netdetector.lib.NetStateChangeObserver;
import com.tianma.netdetector.lib.NetStateChangeReceiver;
import com.tianma.netdetector.lib.NetworkType;

import okhttp3.ResponseBody;

import pvvm.apk.api.ApiService;
import pvvm.apk.db.netteconnectdb.NetReConnectDaoOpe;
import pvvm.apk.db.nrcreportdb.NRCReportDaoOpe;
import pvvm.apk.entity.NRCReportEntity;
import pvvm.apk.entity.NetReConnectEntity;
import pvvm.apk.helper.ActivityStackManager;
import pvvm.apk.helper.GPS.LocationUtils;
import pvvm.apk.helper.NfcUtil;
import pvvm.apk.other.EventBusManager;
import pvvm.apk.ui.bean.VnDetailBean;
import pvvm.apk.ui.vaccination.VnReportDetailForNctActivity;

import vvm.apk.R;

/**
 * 所有界面的基类：布局、ButterKnife、标题栏、EventBus、界面栈和网络监听都在这里接好，
 * 子类只实现 getLayoutId / getTitleId / initView / initData。
 */
public abstract class MyActivity extends AppCompatActivity implements OnTitleBarListener, NetStateChangeObserver {

    /**
     * Bound to the main looper, so runnables passed to postDelayed run on the UI thread; onDestroy
     * clears it so nothing fires after the screen is gone.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Unbinder mUnbinder;
    /**
     * Created on the first showLoading call and reused after that; reset to null in onDestroy.
     */
    private AppCompatDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering before the init hooks means getTopActivity already returns this screen while
        // initView and initData run.
        ActivityStackManager.getInstance().onActivityCreated(this);
        // A layout id of 0 skips setContentView, which leaves setting the content to the subclass.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        // Must come after setContentView so the views to bind already exist.
        mUnbinder = ButterKnife.bind(this);
        // A title id of 0, or a view that is not a TitleBar, leaves the title bar callbacks
        // unwired.
        if (getTitleId() != 0) {
            View titleBar = findViewById(getTitleId());
            if (titleBar instanceof TitleBar) {
                ((TitleBar) titleBar).setOnTitleBarListener(this);
            }
        }
        // Every screen registers the shared receiver and itself as an observer; the observer is
        // removed in onDestroy, but the receiver is removed only when the last screen is
        // destroyed.
        NetStateChangeReceiver.registerReceiver(this);
        NetStateChangeReceiver.registerObserver(this);
        // Subclasses can rely on this order: beforeInitView, then initView, then initData.
        beforeInitView();
        initView();
        initData();
        // 在 initView/initData 之后注册，粘性事件到达时界面和数据已经准备好
        EventBusManager.register(this);
    }

    /**
     * 在 initView 之前调用（MvpActivity 在这里创建 Presenter）
     */
    protected void beforeInitView() {
    }

    protected abstract int getLayoutId();

    protected abstract int getTitleId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message on this Handler, so delayed work
        // never touches a destroyed screen.
        mHandler.removeCallbacksAndMessages(null);
        // A dialog still showing is dismissed so that it does not outlive the activity's window.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        mLoadingDialog = null;
        EventBusManager.unregister(this);
        NetStateChangeReceiver.unregisterObserver(this);
        // The screen is removed from the stack before the top check, so a null result below means
        // no other screen is left.
        ActivityStackManager.getInstance().onActivityDestroyed(this);
        // 接收器是全局的，最后一个界面销毁时才注销
        if (ActivityStackManager.getInstance().getTopActivity() == null) {
            NetStateChangeReceiver.unregisterReceiver(this);
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroy();
    }

    /**
     * 本界面（可当作 FragmentActivity / Context 传递）
     */
    public MyActivity getActivity() {
        return this;
    }

    public void toast(CharSequence text) {
        ToastUtils.show(text);
    }

    /**
     * 显示加载对话框
     */
    public void showLoading() {
        // Skipped while finishing, so no dialog is attached to a closing window.
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new AppCompatDialog(this);
            mLoadingDialog.setContentView(R.layout.dialog_loading);
            // Not cancelable, so the back key cannot close it; only showComplete or onDestroy do.
            mLoadingDialog.setCancelable(false);
        }
        // Repeated calls show the same single dialog; there is no counter, so one showComplete
        // closes it however many times showLoading ran.
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * 关闭加载对话框
     */
    public void showComplete() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(this, clazz));
    }

    /**
     * Finishing after the start makes the new screen take this one's place, so going back does not
     * return here.
     */
    public void startActivityFinish(Class<? extends Activity> clazz) {
        startActivity(clazz);
        finish();
    }

    /**
     * Same as the class-based overload, but the caller can add extras to the Intent.
     */
    public void startActivityFinish(Intent intent) {
        startActivity(intent);
        finish();
    }

    /**
     * 在主线程延迟执行，界面销毁时自动移除
     */
    public boolean postDelayed(Runnable r, long delayMillis) {
        // Returns Handler.postDelayed's result, which is false when the runnable could not be
        // queued.
        return mHandler.postDelayed(r, delayMillis);
    }

    /**
     * 是否支持侧滑返回
     */
    public boolean isSupportSwipeBack() {
        // Defaults to true; subclasses override it to turn swipe-back off.
        return true;
    }

    /**
     * NFC 和 GPS 都已打开时返回 true，否则提示并返回 false
     */
    protected boolean checkGpsAndNfc() {
        // NFC is checked before GPS and only the first failing check shows a toast: 0 means no NFC
        // hardware, 1 means NFC is off, and any other value counts as on.
        switch (NfcUtil.isOPen(getActivity())) {
            case 0:
                toast("您的手机没有NFC功能， 不能使用");
                return false;
            case 1:
                toast("NFC功能未开启");
                return false;
            default:
                break;
        }
        if (!LocationUtils.isOPen(getActivity())) {
            toast("GPS功能未开启");
            return false;
        }
        return true;
    }

    /**
     * 标题栏左边：返回
     */
    @Override
    public void onLeftClick(View v) {
        // The left title button simply closes this screen.
        finish();
    }

    @Override
    public void onTitleClick(View v) {
    }

    @Override
    public void onRightClick(View v) {
    }

    /**
     * 网络恢复：最上层的界面把断网期间排队的上传逐条重发，成功的报告存入 NRCReportDaoOpe，
     * 全部回来后由 VnReportDetailForNctActivity 逐个显示
     */
    @Override
    public void onNetConnected(NetworkType networkType) {
        // Queued requests come back in insertion order.
        List<NetReConnectEntity> entities = NetReConnectDaoOpe.queryAll(this);
        // Every live screen observes network changes, so without the top-screen check each of them
        // would resend the same queue; an empty queue does nothing.
        if (entities.isEmpty() || ActivityStackManager.getInstance().getTopActivity() != this) {
            return;
        }
        // 未返回的条数、异常的条数
        final int[] counts = {entities.size(), 0};
        // All requests are sent at once and their replies can arrive in any order, which is why
        // completion is tracked with a counter rather than by loop position.
        for (final NetReConnectEntity entity : entities) {
            // The row is deleted before its request is sent, so a failed replay is not queued
            // again and a later connect event will not resend it.
            NetReConnectDaoOpe.deleteData(this, entity);
            // Gson parses numbers in an untyped map as Double, so a stored 3 is sent back as 3.0.
            Map<String, Object> map = new Gson().fromJson(entity.getJsonmap(), new TypeToken<Map<String, Object>>() {}.getType());
            // The request path is built from the row's interfaceName and interfaceUrl, and the
            // parameters are the decoded map.
            RxHttpUtils.createApi(ApiService.class).netReConnect(entity.getInterfaceName(), entity.getInterfaceUrl(), map)
                    .compose(Transformer.<ResponseBody>switchSchedulers())
                    .subscribe(new CommonObserver<ResponseBody>() {
                        @Override
                        protected boolean isHideToast() {
                            return true;
                        }

                        @Override
                        protected void onError(String errorMsg) {
                            // Network and server errors count as failures but still reach
                            // replayed, so the pending count keeps dropping.
                            counts[1]++;
                            replayed(counts);
                        }

                        @Override
                        protected void onSuccess(ResponseBody body) {
                            try {
                                // Reading the body can throw IOException; that case is counted as
                                // a failure below.
                                String json = body.string();
                                // Only code 200 is kept; the raw JSON is stored whole so the
                                // detail screen can rebuild the bean, and isWarning and inoculator
                                // are copied from the queued row.
                                if (new Gson().fromJson(json, VnDetailBean.class).getCode() == 200) {
                                    NRCReportEntity report = new NRCReportEntity();
                                    report.setVnDetailBean(json);
                                    report.setIsWarning(entity.getIsWarning());
                                    report.setInoculator(entity.getInoculator());
                                    NRCReportDaoOpe.insertData(MyActivity.this, report);
                                } else {
                                    // A parsed reply whose code is not 200 is counted as a failure
                                    // and no report is stored.
                                    counts[1]++;
                                }
                            } catch (IOException e) {
                                counts[1]++;
                            }
                            // Both paths reach replayed exactly once per reply, so the pending
                            // count hits zero only after the last one.
                            replayed(counts);
                        }
                    });
        }
    }

    /**
     * 最后一条返回后打开第一份报告，附带异常条数
     */
    private void replayed(int[] counts) {
        // Each reply decrements the pending count; with 3 queued, replies one and two return here
        // and reply three brings it to 0 and continues.
        if (--counts[0] > 0) {
            return;
        }
        // Reads every stored report, including ones left from earlier replays, since nothing here
        // deletes them.
        List<NRCReportEntity> reports = NRCReportDaoOpe.queryAll(this);
        // When every replay failed and no older reports are left, nothing opens and the error
        // count is not shown.
        if (reports.isEmpty()) {
            return;
        }
        // Only the first report, which has the lowest id, is opened here; the others stay in the
        // table.
        VnDetailBean vnDetailBean = new Gson().fromJson(reports.get(0).getVnDetailBean(), VnDetailBean.class);
        Intent intent = new Intent(this, VnReportDetailForNctActivity.class);
        intent.putExtra("dataBean", vnDetailBean.getData());
        intent.putExtra("isWarning", reports.get(0).getIsWarning());
        intent.putExtra("status", vnDetailBean.getData().getStatus());
        intent.putExtra("inoculator", reports.get(0).getInoculator());
        // The total of failures: error callbacks, non-200 replies and unreadable bodies.
        intent.putExtra("readErrorCounts", counts[1]);
        startActivity(intent);
    }

    /**
     * Losing the network does nothing here; requests are queued elsewhere.
     */
    @Override
    public void onNetDisconnected() {
    }
}
