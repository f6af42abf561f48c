// Stand-in for com.hjq.dialog.ToastDialog (AndroidProject dialog module): a small message dialog
// with a coloured icon that closes itself after two seconds.
package com.hjq.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.hjq.base.BaseDialogFragment;

public final class ToastDialog {

    public enum Type {
        FINISH
    }

    public static final class Builder extends BaseDialogFragment.Builder<Builder> {

        private static final long SHOW_TIME = 2000;

        private final TextView mIconView;
        private final TextView mMessageView;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.hjq_dialog_toast);
            setAnimStyle(BaseDialog.AnimStyle.SCALE);
            mIconView = findViewById(R.id.hjq_dialog_toast_icon);
            mMessageView = findViewById(R.id.hjq_dialog_toast_message);
        }

        /**
         * The type argument is not read here; every call sets the finish icon, which matches
         * FINISH, the only value in this stub, whereas the library's ToastDialog picks the icon by
         * type.
         */
        public Builder setType(Type type) {
            mIconView.setBackgroundResource(R.drawable.hjq_dialog_ic_finish);
            mIconView.setText("✓");
            return this;
        }

        public Builder setMessage(CharSequence message) {
            mMessageView.setText(message);
            return this;
        }

        @Override
        public BaseDialog create() {
            BaseDialog dialog = super.create();
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            return dialog;
        }

        @Override
        public BaseDialog show() {
            final BaseDialog dialog = super.show();
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }, SHOW_TIME);
            return dialog;
        }
    }
}
