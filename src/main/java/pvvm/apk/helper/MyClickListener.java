/*
 * Turns raw touch events into press, release, single-click and double-click callbacks without
 * consuming them. Each ACTION_UP raises mClickCount. The first one schedules mClickRunnable on a
 * main-thread Handler 300 ms later; a second one inside that window cancels it and runs it at
 * once, so it reports a double click. mClickCount is shared by onTouch and the runnable, both
 * running on the main thread, and is reset after every report.
 */
package pvvm.apk.helper;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸监听：按下 / 抬起回调，抬起后区分单击和双击（两次点击间隔不超过 300 毫秒为双击）
 */
public class MyClickListener implements View.OnTouchListener {

    private static final long DOUBLE_TIME = 300;

    private final MyClickCallBack mCallBack;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mClickCount;

    /**
     * Reports the gesture from the count and then resets it: count 1 after the delay gives
     * oneClick, count 2 gives doubleClick.
     */
    private final Runnable mClickRunnable = new Runnable() {
        @Override
        public void run() {
            if (mClickCount >= 2) {
                mCallBack.doubleClick();
            } else {
                mCallBack.oneClick();
            }
            mClickCount = 0;
        }
    };

    public MyClickListener(MyClickCallBack callBack) {
        mCallBack = callBack;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mCallBack.onDown();
                break;
            case MotionEvent.ACTION_UP:
                mCallBack.onUp();
                mClickCount++;
                // Cancelling the pending report first keeps it from also firing as a single click.
                // Ups at 0 ms and 200 ms give one doubleClick; ups at 0 ms and 400 ms give two
                // oneClick calls.
                mHandler.removeCallbacks(mClickRunnable);
                if (mClickCount >= 2) {
                    mClickRunnable.run();
                } else {
                    mHandler.postDelayed(mClickRunnable, DOUBLE_TIME);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // 触摸被上层拦截（如滚动）也算抬起，不算点击
                mCallBack.onUp();
                break;
            default:
                break;
        }
        // 不消费：滚动容器（ZoomView）照常滚动
        return false;
    }

    public interface MyClickCallBack {

        void oneClick();

        void doubleClick();

        void onDown();

        void onUp();
    }
}
