/*
 * Connects ChangePWDActivity's annotated fields to views found under a source view and routes
 * clicks on the countdown view and submit button to its onViewClicked. The one-argument
 * constructor uses the activity's window decor view as the source. unbind reverses this work and
 * must be called at most once.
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

public class ChangePWDActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, which is how a second unbind is detected.
   */
  private ChangePWDActivity target;

  /**
   * Kept only so unbind can remove the click listener from the countdown view and the submit
   * button.
   */
  private View view7f080076;

  private View view7f0800a6;

  public ChangePWDActivity_ViewBinding(ChangePWDActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePWDActivity_ViewBinding(final ChangePWDActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the view to exist with the expected type; the quoted string names the
    // field in the error raised otherwise.
    target.informationEtPwd = Utils.findRequiredViewAsType(source, R.id.information_et_pwd, "field 'informationEtPwd'", EditText.class);
    target.informationEtCode = Utils.findRequiredViewAsType(source, R.id.information_et_code, "field 'informationEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cv_password_forget_countdown, "field 'cvPasswordForgetCountdown' and method 'onViewClicked'");
    target.cvPasswordForgetCountdown = Utils.castView(view, R.id.cv_password_forget_countdown, "field 'cvPasswordForgetCountdown'", CountdownView.class);
    view7f080076 = view;
    // The debouncing listener forwards the clicked view, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_btn_login, "field 'forgetBtnLogin' and method 'onViewClicked'");
    target.forgetBtnLogin = Utils.castView(view, R.id.forget_btn_login, "field 'forgetBtnLogin'", Button.class);
    view7f0800a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePWDActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.informationEtPwd = null;
    target.informationEtCode = null;
    target.cvPasswordForgetCountdown = null;
    target.forgetBtnLogin = null;

    view7f080076.setOnClickListener(null);
    view7f080076 = null;
    view7f0800a6.setOnClickListener(null);
    view7f0800a6 = null;
  }
}
