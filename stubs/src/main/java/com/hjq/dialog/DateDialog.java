// Stand-in for com.hjq.dialog.DateDialog (AndroidProject dialog module): a DatePicker with
// 确定/取消; the chosen month is counted from 1.
package com.hjq.dialog;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.widget.DatePicker;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.hjq.base.BaseDialogFragment;

public final class DateDialog {

    public interface OnListener {

        void onSelected(Dialog dialog, int year, int month, int day);

        void onCancel(Dialog dialog);
    }

    public static final class Builder extends BaseDialogFragment.Builder<Builder> {

        private final DatePicker mDatePicker;
        private OnListener mListener;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.hjq_dialog_date);
            setAnimStyle(BaseDialog.AnimStyle.SCALE);
            mDatePicker = findViewById(R.id.hjq_dialog_date_picker);
            setOnClickListener(R.id.hjq_dialog_date_confirm, new BaseDialog.OnClickListener<TextView>() {
                @Override
                public void onClick(BaseDialog dialog, TextView view) {
                    mDatePicker.clearFocus();
                    dialog.dismiss();
                    if (mListener != null) {
                        mListener.onSelected(dialog, mDatePicker.getYear(), mDatePicker.getMonth() + 1,
                                mDatePicker.getDayOfMonth());
                    }
                }
            });
            // Both the 取消 text and the back key cancel, which reports onCancel once.
            setOnClickListener(R.id.hjq_dialog_date_cancel, new BaseDialog.OnClickListener<TextView>() {
                @Override
                public void onClick(BaseDialog dialog, TextView view) {
                    dialog.cancel();
                }
            });
            addOnCancelListener(new BaseDialog.OnCancelListener() {
                @Override
                public void onCancel(BaseDialog dialog) {
                    if (mListener != null) {
                        mListener.onCancel(dialog);
                    }
                }
            });
        }

        public Builder setTitle(CharSequence title) {
            ((TextView) findViewById(R.id.hjq_dialog_date_title)).setText(title);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }
    }
}
