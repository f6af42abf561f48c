/*
 * Reports whether the current call comes less than 1.5 seconds after the previous counted one,
 * using one static timestamp shared by all callers.
 */
package pvvm.apk.helper;

import android.os.SystemClock;

/**
 * 双击判断：两次调用间隔不超过 1.5 秒时返回 true
 */
public final class DoubleClickHelper {

    private static final long TIME = 1500;
    /**
     * Zero means no pending first click.
     */
    private static long sLastTime;

    private DoubleClickHelper() {
    }

    public static boolean isOnDoubleClick() {
        // uptimeMillis is not affected when the wall clock is changed.
        long now = SystemClock.uptimeMillis();
        // Calls at 1000 ms and 2200 ms are 1200 ms apart, which is under 1500, so the second call
        // returns true.
        boolean doubleClick = sLastTime != 0 && now - sLastTime < TIME;
        // 双击之后重新计时，第三次点击算新的一次
        sLastTime = doubleClick ? 0 : now;
        return doubleClick;
    }
}
