/*
 * Fills ExamineActivity's view fields from a root view and sends clicks on both buttons to its
 * onViewClicked, which tells them apart by view id. unbind() reverses this once: it nulls every
 * field and detaches both click listeners. A second call throws IllegalStateException.
 */
package pvvm.apk.ui.My;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vvm.apk.R;

public class ExamineActivity_ViewBinding implements Unbinder {
  private ExamineActivity target;

  private View viewExamineBtnTrue;

  private View viewExamineBtnExit;

  /**
   * Uses the window's decor view as the root, so it must run after the activity's content view is
   * set, or the required views are not found.
   */
  public ExamineActivity_ViewBinding(ExamineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExamineActivity_ViewBinding(final ExamineActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the root or the view has a different type. The
    // quoted text names the field in that error message.
    target.examineIv = Utils.findRequiredViewAsType(source, R.id.examine_iv, "field 'examineIv'", ImageView.class);
    target.examineTv = Utils.findRequiredViewAsType(source, R.id.examine_tv, "field 'examineTv'", TextView.class);
    target.examineCbAgree = Utils.findRequiredViewAsType(source, R.id.examine_cb_agree, "field 'examineCbAgree'", CheckBox.class);
    target.examineTvProtocol = Utils.findRequiredViewAsType(source, R.id.examine_tv_protocol, "field 'examineTvProtocol'", TextView.class);
    view = Utils.findRequiredView(source, R.id.examine_btn_true, "field 'examineBtnTrue' and method 'onViewClicked'");
    target.examineBtnTrue = Utils.castView(view, R.id.examine_btn_true, "field 'examineBtnTrue'", Button.class);
    // The button is also kept in its own field so unbind can detach its listener after the
    // target's field is cleared.
    viewExamineBtnTrue = view;
    // DebouncingOnClickListener drops further clicks on bound views until the main thread has
    // finished handling the current one. This keeps a double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.examineLl = Utils.findRequiredViewAsType(source, R.id.examine_ll, "field 'examineLl'", LinearLayout.class);
    target.examineMsg = Utils.findRequiredViewAsType(source, R.id.examine_msg, "field 'examineMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.examine_btn_exit, "field 'examineBtnExit' and method 'onViewClicked'");
    target.examineBtnExit = Utils.castView(view, R.id.examine_btn_exit, "field 'examineBtnExit'", Button.class);
    viewExamineBtnExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExamineActivity target = this.target;
    // Stops a second unbind, since target is cleared immediately below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.examineIv = null;
    target.examineTv = null;
    target.examineCbAgree = null;
    target.examineTvProtocol = null;
    target.examineBtnTrue = null;
    target.examineLl = null;
    target.examineMsg = null;
    target.examineBtnExit = null;

    // Removing the listeners means the buttons no longer reach the activity through these
    // anonymous classes.
    viewExamineBtnTrue.setOnClickListener(null);
    viewExamineBtnTrue = null;
    viewExamineBtnExit.setOnClickListener(null);
    viewExamineBtnExit = null;
  }
}
