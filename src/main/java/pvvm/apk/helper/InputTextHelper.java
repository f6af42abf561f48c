/*
 * Keeps a main view, usually a button, enabled only while every registered text view contains
 * text. The builder collects the views; the helper then watches them and rechecks all of them
 * after each edit.
 */
package pvvm.apk.helper;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入框联动：所有输入框都有内容时主按钮才可点击
 */
public final class InputTextHelper implements TextWatcher {

    private final View mMainView;
    private final List<TextView> mViews;

    /**
     * Attaches itself to every view and sets the initial state at once, so the button is correct
     * before any typing.
     */
    private InputTextHelper(View mainView, List<TextView> views) {
        mMainView = mainView;
        mViews = views;
        for (TextView view : mViews) {
            view.addTextChangedListener(this);
        }
        notifyChanged();
    }

    /**
     * 按当前文字刷新主按钮状态
     */
    public void notifyChanged() {
        boolean enabled = true;
        for (TextView view : mViews) {
            // Text is not trimmed, so a single space counts as content.
            if (view.getText() == null || view.getText().toString().isEmpty()) {
                enabled = false;
                break;
            }
        }
        // With no views added, the main view is enabled; setMain must be called before build, or
        // this call fails.
        mMainView.setEnabled(enabled);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the state after an edit matters, so the other two callbacks are empty.
        notifyChanged();
    }

    /**
     * Collects the main view and the watched views; build starts the watching.
     */
    public static final class Builder {

        private View mMainView;
        private final List<TextView> mViews = new ArrayList<>();

        public Builder(Activity activity) {
        }

        public Builder setMain(View view) {
            mMainView = view;
            return this;
        }

        public Builder addView(TextView view) {
            // Each added view must have text before the main view is enabled.
            mViews.add(view);
            return this;
        }

        public InputTextHelper build() {
            // The builder's list is passed as it is to the helper.
            return new InputTextHelper(mMainView, mViews);
        }
    }
}
