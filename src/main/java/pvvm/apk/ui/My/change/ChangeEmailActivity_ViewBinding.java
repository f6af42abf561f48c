/*
 * Attaches ChangeEmailActivity to its views. Both text fields are found and type-checked into the
 * activity. The countdown view and confirm button are also given debouncing click listeners that
 * call onViewClicked. The one-argument constructor binds against the activity window's decor view.
 * unbind may run once: it nulls the four fields and removes the two listeners.
 */
package pvvm.apk.ui.My.change;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.widget.CountdownView;

import vvm.apk.R;

public class ChangeEmailActivity_ViewBinding implements Unbinder {
    private ChangeEmailActivity target;

    private View viewCvPasswordForgetCountdown;
    private View viewForgetBtnLogin;

    public ChangeEmailActivity_ViewBinding(ChangeEmailActivity target) {
        // The decor view is the root of the whole window, so any id in the activity's content can
        // be found from it.
        this(target, target.getWindow().getDecorView());
    }

    public ChangeEmailActivity_ViewBinding(final ChangeEmailActivity target, View source) {
        this.target = target;

        target.informationEtEmail = Utils.findRequiredViewAsType(source, R.id.information_et_email, "field 'informationEtEmail'", EditText.class);
        target.informationEtCode = Utils.findRequiredViewAsType(source, R.id.information_et_code, "field 'informationEtCode'", EditText.class);
        // One lookup serves both the field and the click handler. castView then checks that the
        // view really is a CountdownView, and the description string appears in the error if the
        // id or type does not match.
        View view = Utils.findRequiredView(source, R.id.cv_password_forget_countdown, "field 'cvPasswordForgetCountdown' and method 'onViewClicked'");
        target.cvPasswordForgetCountdown = Utils.castView(view, R.id.cv_password_forget_countdown, "field 'cvPasswordForgetCountdown'", CountdownView.class);
        viewCvPasswordForgetCountdown = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.forget_btn_login, "field 'forgetBtnLogin' and method 'onViewClicked'");
        target.forgetBtnLogin = Utils.castView(view, R.id.forget_btn_login, "field 'forgetBtnLogin'", Button.class);
        viewForgetBtnLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @Override
    public void unbind() {
        ChangeEmailActivity target = this.target;
        // A null target means unbind already ran. A second call fails here instead of touching
        // fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.informationEtEmail = null;
        target.informationEtCode = null;
        target.cvPasswordForgetCountdown = null;
        target.forgetBtnLogin = null;

        viewCvPasswordForgetCountdown.setOnClickListener(null);
        viewCvPasswordForgetCountdown = null;
        viewForgetBtnLogin.setOnClickListener(null);
        viewForgetBtnLogin = null;
    }
}
