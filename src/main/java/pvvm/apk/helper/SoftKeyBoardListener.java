/*
 * Detects the soft keyboard opening and closing by watching the visible height of an activity's
 * window on every global layout pass. setListener attaches a new instance to the decor view's
 * ViewTreeObserver, which keeps that instance referenced. Each pass compares the current visible
 * height with the last one that triggered a callback.
 */
package pvvm.apk.helper;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘弹出 / 收起监听：根据窗口可见高度的变化判断
 */
public final class SoftKeyBoardListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /** 可见高度变化超过这个值（像素）才算键盘弹出或收起 */
    private static final int MIN_KEYBOARD_HEIGHT = 200;

    private final View mRootView;
    private final OnSoftKeyBoardChangeListener mListener;
    /** 上一次的可见高度 */
    private int mVisibleHeight;

    private SoftKeyBoardListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        mRootView = activity.getWindow().getDecorView();
        mListener = listener;
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        new SoftKeyBoardListener(activity, listener);
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        mRootView.getWindowVisibleDisplayFrame(rect);
        int visibleHeight = rect.height();
        // The first pass only records a baseline height and reports nothing.
        if (mVisibleHeight == 0) {
            mVisibleHeight = visibleHeight;
            return;
        }
        // A drop from 1800 to 1000 gives keyBoardShow(800), and a return to 1800 gives
        // keyBoardHide(800). A change of 200 px or less leaves the stored height as it was, so
        // small steps are measured against it until their total exceeds 200.
        if (mVisibleHeight - visibleHeight > MIN_KEYBOARD_HEIGHT) {
            mListener.keyBoardShow(mVisibleHeight - visibleHeight);
            mVisibleHeight = visibleHeight;
        } else if (visibleHeight - mVisibleHeight > MIN_KEYBOARD_HEIGHT) {
            mListener.keyBoardHide(visibleHeight - mVisibleHeight);
            mVisibleHeight = visibleHeight;
        }
    }

    public interface OnSoftKeyBoardChangeListener {

        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
