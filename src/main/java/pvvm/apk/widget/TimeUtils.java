/*
 * Runs one shared countdown on a TextView from static state on the main looper. startCountdown
 * records the end time and runs TICK, which shows the whole seconds left, disables the view and
 * reschedules itself until the end time passes. The view is held weakly, and a tick that finds it
 * collected stops the countdown. finish and stopCountdown reset the end time to 0, which
 * startCountdown reads as no countdown running.
 */
package pvvm.apk.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * 验证码倒计时：计时中显示“N秒后重发”并不可点击，结束后恢复为“获取验证码”。
 * 剩余时间保存在这里，界面重新回到前台时可以接着计时。
 */
public final class TimeUtils {

    /** 倒计时结束后的文字 */
    public static final String DEFAULT_TEXT = "获取验证码";

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static WeakReference<TextView> sTextView;
    /** 倒计时结束的时刻（SystemClock.elapsedRealtime），0 表示没有在计时 */
    private static long sEndTime;

    private static final Runnable TICK = new Runnable() {
        @Override
        public void run() {
            TextView view = sTextView == null ? null : sTextView.get();
            if (view == null) {
                stopCountdown();
                return;
            }
            long remaining = sEndTime - SystemClock.elapsedRealtime();
            if (remaining <= 0) {
                finish(view);
                return;
            }
            // Rounds up, so 4200 ms left shows 5 seconds.
            long seconds = (remaining + 999) / 1000;
            view.setText(seconds + "秒后重发");
            view.setEnabled(false);
            // 下一次在剩余秒数减一时刷新
            HANDLER.postDelayed(this, remaining - (seconds - 1) * 1000);
        }
    };

    private TimeUtils() {
    }

    /**
     * @param start   true 从 seconds 开始新的倒计时；false 接着上次剩下的时间继续（没有剩余时恢复原文字）
     * @param seconds 新倒计时的秒数
     */
    public static void startCountdown(boolean start, int seconds, TextView view) {
        // Drops any pending tick so repeated calls never run two tick chains.
        HANDLER.removeCallbacks(TICK);
        sTextView = new WeakReference<>(view);
        if (start) {
            sEndTime = SystemClock.elapsedRealtime() + seconds * 1000L;
        }
        // With start false and no countdown running, the view is restored to the default text and
        // enabled.
        if (sEndTime == 0) {
            finish(view);
            return;
        }
        // Runs the first tick at once so the text updates without waiting.
        TICK.run();
    }

    /**
     * 停止倒计时，文字恢复为“获取验证码”
     */
    public static void stopCountdown() {
        HANDLER.removeCallbacks(TICK);
        TextView view = sTextView == null ? null : sTextView.get();
        if (view != null) {
            finish(view);
        }
        // Cleared after the view is restored, so a tick that still fires finds no view and stops.
        sTextView = null;
        sEndTime = 0;
    }

    private static void finish(TextView view) {
        HANDLER.removeCallbacks(TICK);
        // Clearing the end time makes a later startCountdown(false, ...) restore the default text
        // instead of resuming.
        sEndTime = 0;
        view.setText(DEFAULT_TEXT);
        view.setEnabled(true);
    }
}
