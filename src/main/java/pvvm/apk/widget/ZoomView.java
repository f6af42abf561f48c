/*
 * A ScrollView whose magnifier() flips mZoomed and sets scaleX and scaleY of every current child
 * to 2 when zoomed, back to 1 otherwise; a child added after a call keeps its own scale until the
 * next call.
 */
package pvvm.apk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可放大的滚动容器：magnifier() 在原大小和两倍之间切换子控件的缩放；触摸先交给 setOnTouchListener 的监听
 */
public class ZoomView extends ScrollView {

    private static final float ZOOM = 2f;

    private boolean mZoomed;

    public ZoomView(Context context) {
        this(context, null);
    }

    public ZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 放大 / 还原
     */
    public void magnifier() {
        mZoomed = !mZoomed;
        float scale = mZoomed ? ZOOM : 1f;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setScaleX(scale);
            getChildAt(i).setScaleY(scale);
        }
    }
}
