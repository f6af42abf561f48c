// Stand-in for Bugly's CrashReport: nothing is sent anywhere; uncaught exceptions are logged
// and handed on to the handler that was there before.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {

    private static final String TAG = "CrashReport";
    private static boolean initialized;

    public static synchronized void initCrashReport(Context context, String appId, final boolean debug) {
        if (initialized) {
            return;
        }
        initialized = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                Log.e(TAG, "uncaught exception in " + t.getName(), e);
                if (previous != null) {
                    previous.uncaughtException(t, e);
                }
            }
        });
        if (debug) {
            Log.d(TAG, "initCrashReport appId=" + appId + " (stand-in, local log only)");
        }
    }
}
