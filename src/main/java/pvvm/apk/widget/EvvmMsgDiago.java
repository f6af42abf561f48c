/*
 * Builds a message dialog with a title and confirm and cancel buttons on the BaseDialogFragment
 * builder. Both buttons dismiss the dialog first and then, if a listener is set, call onConfirm or
 * onCancel with the dialog. setConfirm and setCancel set the button text and hide the button when
 * that text is null or empty. The click handlers read mListener when they run, so the listener can
 * be set at any point before a click.
 */
package pvvm.apk.widget;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.hjq.base.BaseDialog;
import com.hjq.base.BaseDialogFragment;

import vvm.apk.R;

/**
 * 消息对话框：标题 + 确定 / 取消，按钮文字为空时隐藏该按钮
 */
public final class EvvmMsgDiago {

    /**
     * Private so the class is never instantiated; it only holds Builder and OnListener.
     */
    private EvvmMsgDiago() {
    }

    public static final class Builder extends BaseDialogFragment.Builder<Builder> {

        /**
         * Null until setListener is called; the buttons still dismiss the dialog without it.
         */
        private OnListener mListener;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_evvm_msg);
            setAnimStyle(BaseDialog.AnimStyle.SCALE);
            setOnClickListener(R.id.evvm_confirm, new BaseDialog.OnClickListener<View>() {
                @Override
                public void onClick(BaseDialog dialog, View view) {
                    // Dismissal comes before the callback, so the callback gets a dialog that is
                    // already closing.
                    dismiss();
                    if (mListener != null) {
                        mListener.onConfirm(dialog);
                    }
                }
            });
            setOnClickListener(R.id.evvm_cancel, new BaseDialog.OnClickListener<View>() {
                @Override
                public void onClick(BaseDialog dialog, View view) {
                    dismiss();
                    if (mListener != null) {
                        mListener.onCancel(dialog);
                    }
                }
            });
        }

        public Builder setTitle(CharSequence text) {
            return setText(R.id.evvm_title, text);
        }

        public Builder setConfirm(CharSequence text) {
            setText(R.id.evvm_confirm, text);
            // For example, setConfirm("") hides the confirm button and leaves only cancel.
            return setVisibility(R.id.evvm_confirm, TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }

        public Builder setCancel(CharSequence text) {
            setText(R.id.evvm_cancel, text);
            return setVisibility(R.id.evvm_cancel, TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }
    }

    public interface OnListener {

        void onConfirm(Dialog dialog);

        void onCancel(Dialog dialog);
    }
}
