/*
 * Binds the password-reset screen's countdown view, four text inputs and submit button into
 * PasswordForgetActivity fields. The countdown view and submit button both forward clicks to
 * onViewClicked, which tells them apart by view id. unbind clears the fields and listeners and may
 * be called only once.
 */
package pvvm.apk.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.widget.CountdownView;

import vvm.apk.R;

public class PasswordForgetActivity_ViewBinding implements Unbinder {
  private PasswordForgetActivity target;

  private View cvPasswordForgetCountdownView;

  private View forgetBtnLoginView;

  /**
   * Searches from the decor view, so it needs the activity's content view to be set first.
   */
  public PasswordForgetActivity_ViewBinding(PasswordForgetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PasswordForgetActivity_ViewBinding(final PasswordForgetActivity target, View source) {
    this.target = target;

    View view;
    // The countdown view is bound as CountdownView; castView throws if the layout holds another
    // type under this id.
    view = Utils.findRequiredView(source, R.id.cv_password_forget_countdown, "field 'cvPasswordForgetCountdown' and method 'onViewClicked'");
    target.cvPasswordForgetCountdown = Utils.castView(view, R.id.cv_password_forget_countdown, "field 'cvPasswordForgetCountdown'", CountdownView.class);
    cvPasswordForgetCountdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Inputs are bound by type only, with no click handling and so no stored view field.
    target.forgetEtPhone = Utils.findRequiredViewAsType(source, R.id.forget_et_phone, "field 'forgetEtPhone'", EditText.class);
    target.forgetEtPwd = Utils.findRequiredViewAsType(source, R.id.forget_et_pwd, "field 'forgetEtPwd'", EditText.class);
    target.forgetEtPwdAgain = Utils.findRequiredViewAsType(source, R.id.forget_et_pwdAgain, "field 'forgetEtPwdAgain'", EditText.class);
    target.forgetEtCode = Utils.findRequiredViewAsType(source, R.id.forget_et_code, "field 'forgetEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forget_btn_login, "field 'forgetBtnLogin' and method 'onViewClicked'");
    target.forgetBtnLogin = Utils.castView(view, R.id.forget_btn_login, "field 'forgetBtnLogin'", Button.class);
    forgetBtnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PasswordForgetActivity target = this.target;
    // Guards against double unbind: target is null only after a previous call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvPasswordForgetCountdown = null;
    target.forgetEtPhone = null;
    target.forgetEtPwd = null;
    target.forgetEtPwdAgain = null;
    target.forgetEtCode = null;
    target.forgetBtnLogin = null;

    // Clearing the two listeners releases their captured reference to the activity.
    cvPasswordForgetCountdownView.setOnClickListener(null);
    cvPasswordForgetCountdownView = null;
    forgetBtnLoginView.setOnClickListener(null);
    forgetBtnLoginView = null;
  }
}
