/*
 * Binds RegisterActivity's phone, code and two password inputs, its countdown view and its commit
 * button from a root view. Clicks on the countdown and the commit button go to the activity's
 * onViewClicked. unbind nulls every bound field and removes both listeners, and throws if called
 * twice.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View viewCvRegisterCountdown;

  private View viewRegisterBtnCommit;

  /**
   * Uses the decor view as root, so the activity's content view must be set before this runs.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Lookup order follows the layout ids one by one; any missing id throws before later fields
    // are set.
    target.registerEtPhone = Utils.findRequiredViewAsType(source, R.id.register_et_phone, "field 'registerEtPhone'", EditText.class);
    // The countdown field and its click listener share one lookup, so the same view object is
    // bound and listened to.
    view = Utils.findRequiredView(source, R.id.cv_register_countdown, "field 'cvRegisterCountdown' and method 'onViewClicked'");
    target.cvRegisterCountdown = Utils.castView(view, R.id.cv_register_countdown, "field 'cvRegisterCountdown'", CountdownView.class);
    viewCvRegisterCountdown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.registerEtCode = Utils.findRequiredViewAsType(source, R.id.register_et_code, "field 'registerEtCode'", EditText.class);
    target.registerEtPwd = Utils.findRequiredViewAsType(source, R.id.register_et_pwd, "field 'registerEtPwd'", EditText.class);
    target.registerEtPwdAgain = Utils.findRequiredViewAsType(source, R.id.register_et_pwdAgain, "field 'registerEtPwdAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_btn_commit, "field 'registerBtnCommit' and method 'onViewClicked'");
    target.registerBtnCommit = Utils.castView(view, R.id.register_btn_commit, "field 'registerBtnCommit'", Button.class);
    viewRegisterBtnCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // target is null only after an earlier unbind, so this rejects repeated calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.registerEtPhone = null;
    target.cvRegisterCountdown = null;
    target.registerEtCode = null;
    target.registerEtPwd = null;
    target.registerEtPwdAgain = null;
    target.registerBtnCommit = null;

    // Removing listeners drops the anonymous classes' hold on the activity, which they captured as
    // the final target.
    viewCvRegisterCountdown.setOnClickListener(null);
    viewCvRegisterCountdown = null;
    viewRegisterBtnCommit.setOnClickListener(null);
    viewRegisterBtnCommit = null;
  }
}
