// Stand-in for JPush's JPushInterface: no push service here; in debug mode it logs the init call.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        if (debugMode) {
            Log.d("JPush", "init (stand-in, no push service) for " + context.getPackageName());
        }
    }
}
