// Stand-in for RxHttpUtils' ToastUtils: a short toast on the main thread (context from RxHttpUtils.init).
package com.allen.library.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.allen.library.RxHttpUtils;

public class ToastUtils {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void showToast(final String msg) {
        final Context context = RxHttpUtils.getContext();
        if (context == null) {
            throw new IllegalStateException("RxHttpUtils.getInstance().init(app) not called");
        }
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            HANDLER.post(show);
        }
    }
}
