// Stand-in for com.hjq.widget.CountdownView (AndroidProject widget module): a text that, when
// clicked, counts down (60 s by default) showing "N 秒" while disabled, then restores its text.
package com.hjq.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

public class CountdownView extends AppCompatTextView {

    private static final int TOTAL_TIME = 60;

    private int mCurrentTime;
    private CharSequence mRecordText;
    private boolean mCounting;
    private View.OnClickListener mClickListener;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mCurrentTime--;
            if (mCurrentTime <= 0) {
                resetState();
            } else {
                setText(mCurrentTime + " 秒");
                postDelayed(this, 1000);
            }
        }
    };

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        super.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCounting) {
                    return;
                }
                // The countdown starts first, so the screen's listener may still call resetState().
                start();
                if (mClickListener != null) {
                    mClickListener.onClick(v);
                }
            }
        });
    }

    /** The screen's own listener runs after the countdown has started. */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        mClickListener = listener;
    }

    private void start() {
        mCounting = true;
        mRecordText = getText();
        mCurrentTime = TOTAL_TIME;
        setEnabled(false);
        setText(mCurrentTime + " 秒");
        postDelayed(mTick, 1000);
    }

    public void resetState() {
        removeCallbacks(mTick);
        if (mCounting) {
            mCounting = false;
            setText(mRecordText);
        }
        setEnabled(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }
}
