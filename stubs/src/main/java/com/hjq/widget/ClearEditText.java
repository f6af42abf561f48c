// Stand-in for com.hjq.widget.ClearEditText (AndroidProject widget module): an EditText that shows
// a clear icon at its end while it holds text; tapping the icon empties the field.
package com.hjq.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ClearEditText extends AppCompatEditText {

    private Drawable mClearIcon;
    /** The layout's own compound drawables (start, top, end, bottom); the icon takes the end slot. */
    private final Drawable[] mDrawables = new Drawable[4];
    private boolean mIconShown;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mClearIcon = ContextCompat.getDrawable(context, R.drawable.hjq_widget_clear);
        mClearIcon.setBounds(0, 0, mClearIcon.getIntrinsicWidth(), mClearIcon.getIntrinsicHeight());
        Drawable[] relative = getCompoundDrawablesRelative();
        Drawable[] absolute = getCompoundDrawables();
        for (int i = 0; i < 4; i++) {
            mDrawables[i] = relative[i] != null ? relative[i] : absolute[i];
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateIcon();
            }
        });
        updateIcon();
    }

    private void updateIcon() {
        // This stub shows the icon whenever the field holds text, focused or not, whereas the
        // library's ClearEditText shows it only while the field also has focus.
        boolean show = length() > 0;
        if (show == mIconShown) {
            return;
        }
        mIconShown = show;
        setCompoundDrawablesRelative(mDrawables[0], mDrawables[1], show ? mClearIcon : mDrawables[2], mDrawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mIconShown && event.getX() >= getWidth() - getPaddingRight() - mClearIcon.getBounds().width()) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                setText("");
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
