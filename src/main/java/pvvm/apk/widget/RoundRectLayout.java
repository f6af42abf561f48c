/*
 * Clips the whole container, background and children, to a rectangle with 10dp rounded corners.
 * onSizeChanged rebuilds the clip path for each new size, and draw clips the canvas to that path
 * around the normal drawing.
 */
package pvvm.apk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 圆角容器：背景和子控件都裁剪成圆角矩形
 */
public class RoundRectLayout extends FrameLayout {

    private final Path mPath = new Path();
    private final float mRadius;

    public RoundRectLayout(Context context) {
        this(context, null);
    }

    public RoundRectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 10dp in pixels, for example 30px at density 3.
        mRadius = 10 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mPath.reset();
        // Until the first size change the path is empty.
        mPath.addRoundRect(new RectF(0, 0, w, h), mRadius, mRadius, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipPath(mPath);
        super.draw(canvas);
        // Restoring to the saved count removes the clip, so later drawing outside this view is not
        // affected.
        canvas.restoreToCount(save);
    }
}
