/*
 * Binds the registration screen's six input views and its commit button from a root view, wires
 * the button to onViewClicked, and undoes both in unbind. The one-argument form looks views up in
 * the window's decor view, so the content view must already be set. A missing id or wrong view
 * type makes Utils throw, naming the field in the message. unbind clears the target first, so a
 * second call throws IllegalStateException. It also removes the button's listener so the view no
 * longer refers to the activity.
 */
package pvvm.apk.ui.vaccination;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vvm.apk.R;

public class InoculationRegistActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is how a repeated unbind is detected.
   */
  private InoculationRegistActivity target;

  /**
   * Kept apart from the target's button field so the listener can still be removed after that
   * field is nulled.
   */
  private View viewInoculationBtnCommit;

  public InoculationRegistActivity_ViewBinding(InoculationRegistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InoculationRegistActivity_ViewBinding(final InoculationRegistActivity target, View source) {
    this.target = target;

    View view;
    target.inoculationEtName = Utils.findRequiredViewAsType(source, R.id.inoculation_et_name, "field 'inoculationEtName'", EditText.class);
    target.inoculationRgSex = Utils.findRequiredViewAsType(source, R.id.inoculation_rg_sex, "field 'inoculationRgSex'", RadioGroup.class);
    target.inoculationEtBirthday = Utils.findRequiredViewAsType(source, R.id.inoculation_et_birthday, "field 'inoculationEtBirthday'", EditText.class);
    target.inoculationEtEmail = Utils.findRequiredViewAsType(source, R.id.inoculation_et_email, "field 'inoculationEtEmail'", EditText.class);
    target.inoculationEtIdcard = Utils.findRequiredViewAsType(source, R.id.inoculation_et_idcard, "field 'inoculationEtIdcard'", EditText.class);
    target.inoculationEtPhone = Utils.findRequiredViewAsType(source, R.id.inoculation_et_phone, "field 'inoculationEtPhone'", EditText.class);
    // The view is found once as a plain View and then cast, so one lookup serves both the Button
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.inoculation_btn_commit, "field 'inoculationBtnCommit' and method 'onViewClicked'");
    target.inoculationBtnCommit = Utils.castView(view, R.id.inoculation_btn_commit, "field 'inoculationBtnCommit'", Button.class);
    viewInoculationBtnCommit = view;
    // The debouncing listener ignores clicks that come in quick succession, and the clicked view
    // is dropped because onViewClicked takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    InoculationRegistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inoculationEtName = null;
    target.inoculationRgSex = null;
    target.inoculationEtBirthday = null;
    target.inoculationEtEmail = null;
    target.inoculationEtIdcard = null;
    target.inoculationEtPhone = null;
    target.inoculationBtnCommit = null;

    viewInoculationBtnCommit.setOnClickListener(null);
    viewInoculationBtnCommit = null;
  }
}
