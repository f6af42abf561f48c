// Stand-in for com.hjq.bar.TitleBar (TitleBar library): a plain 48dp bar with left, title and
// right texts taken from layout attributes; their clicks go to an OnTitleBarListener.
package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TitleBar extends FrameLayout implements View.OnClickListener {

    private final TextView mLeftView;
    private final TextView mTitleView;
    private final TextView mRightView;

    private OnTitleBarListener mListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLeftView = addText(Gravity.START | Gravity.CENTER_VERTICAL, 15);
        mTitleView = addText(Gravity.CENTER, 17);
        mRightView = addText(Gravity.END | Gravity.CENTER_VERTICAL, 15);
        // The title keeps clear of the side texts and stays on one line.
        LayoutParams params = (LayoutParams) mTitleView.getLayoutParams();
        params.leftMargin = dp(60);
        params.rightMargin = dp(60);
        mTitleView.setSingleLine(true);
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.hjq_bar_TitleBar);
        CharSequence left = array.getText(R.styleable.hjq_bar_TitleBar_leftTitle);
        // With no left text and backButton not set to false, this stub writes the text 返回, whereas
        // the library's TitleBar shows a back arrow icon.
        if (left == null && array.getBoolean(R.styleable.hjq_bar_TitleBar_backButton, true)) {
            left = "返回";
        }
        setLeftTitle(left);
        setTitle(array.getText(R.styleable.hjq_bar_TitleBar_title));
        setRightTitle(array.getText(R.styleable.hjq_bar_TitleBar_rightTitle));
        array.recycle();

        setMinimumHeight(dp(48));
        if (getBackground() == null) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.hjq_bar_background));
        }
    }

    private TextView addText(int gravity, int textSize) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        view.setPadding(dp(12), 0, dp(12), 0);
        view.setOnClickListener(this);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    @Override
    public void onClick(View v) {
        if (mListener == null) {
            return;
        }
        if (v == mLeftView) {
            mListener.onLeftClick(v);
        } else if (v == mTitleView) {
            mListener.onTitleClick(v);
        } else if (v == mRightView) {
            mListener.onRightClick(v);
        }
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        mListener = listener;
        return this;
    }

    public TitleBar setTitle(CharSequence text) {
        mTitleView.setText(text);
        return this;
    }

    public CharSequence getTitle() {
        return mTitleView.getText();
    }

    public TitleBar setLeftTitle(CharSequence text) {
        mLeftView.setText(text);
        mLeftView.setVisibility(text == null || text.length() == 0 ? INVISIBLE : VISIBLE);
        return this;
    }

    public TitleBar setRightTitle(CharSequence text) {
        mRightView.setText(text);
        mRightView.setVisibility(text == null || text.length() == 0 ? INVISIBLE : VISIBLE);
        return this;
    }

    public TextView getRightView() {
        return mRightView;
    }
}
