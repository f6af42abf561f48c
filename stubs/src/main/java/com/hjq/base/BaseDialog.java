// Stand-in for com.hjq.base.BaseDialog (AndroidProject base module): an AppCompatDialog with
// its window animation style and listener interfaces that hand over the BaseDialog itself.
package com.hjq.base;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.view.View;

public class BaseDialog extends AppCompatDialog {

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /** The window animation style for {@link BaseDialogFragment.Builder#setAnimStyle(int)}. */
    public interface AnimStyle {
        int SCALE = R.style.hjq_base_anim_scale;
    }

    public interface OnClickListener<V extends View> {
        void onClick(BaseDialog dialog, V view);
    }

    public interface OnShowListener {
        void onShow(BaseDialog dialog);
    }

    public interface OnCancelListener {
        void onCancel(BaseDialog dialog);
    }

    public interface OnDismissListener {
        void onDismiss(BaseDialog dialog);
    }
}
