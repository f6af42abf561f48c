/*
 * Fills InformationActivity's view fields from a root view and sends clicks on the countdown view
 * and the submit button to its onViewClicked, which tells them apart by view id. unbind() reverses
 * this once: it nulls all seven fields and detaches both click listeners. A second call throws
 * IllegalStateException.
 */
package pvvm.apk.ui.My;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.widget.CountdownView;

import vvm.apk.R;

public class InformationActivity_ViewBinding implements Unbinder {
  private InformationActivity target;

  private View viewCvInformationCountdown;

  private View viewForgetBtnLogin;

  public InformationActivity_ViewBinding(InformationActivity target) {
    // Uses the window's decor view as the root, so it must run after the content view is set, or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public InformationActivity_ViewBinding(final InformationActivity target, View source) {
    this.target = target;

    View view;
    target.informationEtName = Utils.findRequiredViewAsType(source, R.id.information_et_name, "field 'informationEtName'", EditText.class);
    // The phone view is bound as a TextView to match its field type. An EditText in the layout
    // also passes this check, because it extends TextView.
    target.informationEtPhone = Utils.findRequiredViewAsType(source, R.id.information_et_phone, "field 'informationEtPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cv_information_countdown, "field 'cvInformationCountdown' and method 'onViewClicked'");
    target.cvInformationCountdown = Utils.castView(view, R.id.cv_information_countdown, "field 'cvInformationCountdown'", CountdownView.class);
    // The clickable view is kept in its own field so unbind can remove its listener after the
    // target's field is nulled.
    viewCvInformationCountdown = view;
    // The debouncing listener drops further clicks until the main thread has finished with the
    // current one. This keeps a double tap from requesting two codes or submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.informationEtCode = Utils.findRequiredViewAsType(source, R.id.information_et_code, "field 'informationEtCode'", EditText.class);
    target.informationEtPwd = Utils.findRequiredViewAsType(source, R.id.information_et_pwd, "field 'informationEtPwd'", EditText.class);
    target.informationEtEmail = Utils.findRequiredViewAsType(source, R.id.information_et_email, "field 'informationEtEmail'", EditText.class);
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
    InformationActivity target = this.target;
    // Rejects a second unbind, since target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.informationEtName = null;
    target.informationEtPhone = null;
    target.cvInformationCountdown = null;
    target.informationEtCode = null;
    target.informationEtPwd = null;
    target.informationEtEmail = null;
    target.forgetBtnLogin = null;

    // Removing both listeners means the views no longer reach the activity through these anonymous
    // classes.
    viewCvInformationCountdown.setOnClickListener(null);
    viewCvInformationCountdown = null;
    viewForgetBtnLogin.setOnClickListener(null);
    viewForgetBtnLogin = null;
  }
}
