/*
 * Sets up the app's shared services once at process start: swipe-back, toasts, image loading,
 * preferences, event bus, crash reporting, the HTTP client and push. onCreate stores the
 * Application in a static field before calling initSDK. The order matters because initSDK reads
 * that field back through getAppContext for the crash reporter.
 */
package pvvm.apk.app;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;
import cn.jpush.android.api.JPushInterface;

import com.allen.library.RxHttpUtils;
import com.allen.library.config.OkHttpConfig;
import com.allen.library.cookie.store.SPCookieStore;
import com.allen.library.interfaces.BuildHeadersListener;
import com.hjq.image.ImageLoader;
import com.hjq.toast.ToastUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

import pvvm.apk.api.ApiUrl;
import pvvm.apk.helper.SPUtils;
import pvvm.apk.other.EventBusManager;

public class MyApplication extends Application {
    private static Application app;
    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        initSDK(this);
    }

    public static void initSDK(Application app) {
        //手势滑动销毁Activity
        BGASwipeBackHelper.init(app,null);
        ToastUtils.init(app);
        ImageLoader.init(app);
        SPUtils.getInstance().init(app);
        EventBusManager.init();
        CrashReport.initCrashReport(getAppContext(), "YOUR_BUGLY_APP_ID", true);
        final String  authScheme =  "Bearer";
        // Builds the OkHttp client with caching, preference-backed cookies and read, write and
        // connect timeouts of 10. It must exist before RxHttpUtils is configured below, which
        // takes it as its client.
        OkHttpClient client = new OkHttpConfig.Builder(app)
                .setHeaders(new BuildHeadersListener() {
                    @Override
                    public Map<String,String> buildHeaders() {
                        // The token is read from preferences inside the listener rather than
                        // captured once, so each header build reflects whatever token was saved at
                        // login or cleared by logout.
                        String token = (String) SPUtils.get("USER_TOKEN", "");
                        Map<String,String> header = new HashMap<>();
                        header.put("Authorization",authScheme + token);
                        return header;
                    }
                }).setCache(true)
                .setHasNetCacheTime(10) //（缓存机制，先从网络获取，如果失败从缓存获取，可以看下源码）
                .setNoNetCacheTime(60 * 60) //(缓存机制，先从缓存中获取，如果失败，在从网络获取)
                .setCookieType(new SPCookieStore(app))
                .setReadTimeout(10)
                .setWriteTimeout(10)
                .setConnectTimeout(10)
                .setDebug(true)
                .build();

        // Points RxHttpUtils at LINE_URL, the base that ApiService's relative paths are appended
        // to.
        RxHttpUtils.getInstance()
                .init(app)
                .config()
                .setBaseUrl(ApiUrl.LINE_URL)
                .setOkClient(client);
        JPushInterface.setDebugMode(true);
        JPushInterface.init(app);
    }
    public static Context getAppContext() {
        // Returns null until onCreate has run and set app.
        return app == null ? null : app.getApplicationContext();
    }

    @Override
    protected void attachBaseContext( Context base ) {
        super.attachBaseContext(base);
        //启用MultiDex
        MultiDex.install(this);
    }
}
