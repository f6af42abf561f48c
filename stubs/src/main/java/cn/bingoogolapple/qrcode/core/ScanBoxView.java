// Stand-in for BGAQRCode's ScanBoxView (cn.bingoogolapple:bga-qrcode-core): the scan frame,
// shown while spotting, with its tip text.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.widget.TextView;

public class ScanBoxView extends TextView {

    private final Paint mBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ScanBoxView(Context context) {
        super(context);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        setTextColor(Color.WHITE);
        setPadding(0, 0, 0, (int) (48 * getResources().getDisplayMetrics().density));
        setText("将二维码放入框内，即可自动扫描");
        mBoxPaint.setStyle(Paint.Style.STROKE);
        mBoxPaint.setColor(Color.WHITE);
        mBoxPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public String getTipText() {
        return getText().toString();
    }

    public void setTipText(String tipText) {
        setText(tipText);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int side = Math.min(getWidth(), getHeight()) * 2 / 3;
        float left = (getWidth() - side) / 2f;
        float top = (getHeight() - side) / 2f;
        // Draws only a plain white square, two thirds of the shorter side, with no corner marks or
        // moving scan line as the library's box has.
        canvas.drawRect(left, top, left + side, top + side, mBoxPaint);
        super.onDraw(canvas);
    }
}
