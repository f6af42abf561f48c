/*
 * Binds the review form's remark field and two buttons on top of the parent binding, which the
 * constructor calls first so the report text views are bound too. Each button gets a
 * DebouncingOnClickListener that forwards the clicked view to onViewClicked, where the id tells
 * pass from reject. unbind clears this class's fields and listeners and then calls super.unbind. A
 * second unbind throws IllegalStateException.
 */
package pvvm.apk.ui.toreview;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pvvm.apk.ui.report.vndetail.VnReportDetailActivity_ViewBinding;

import vvm.apk.R;

public class VnToreViewActivity_ViewBinding extends VnReportDetailActivity_ViewBinding {
  /**
   * Kept apart from the parent's target field, which is private to the parent; null after unbind.
   */
  private VnToreViewActivity target;

  /**
   * The button views are kept so unbind can remove their click listeners even after the target's
   * button fields are nulled.
   */
  private View viewToreviewBtnPass;

  private View viewToreviewBtnReject;

  public VnToreViewActivity_ViewBinding(VnToreViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VnToreViewActivity_ViewBinding(final VnToreViewActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.toreviewEtRemark = Utils.findRequiredViewAsType(source, R.id.toreview_et_remark, "field 'toreviewEtRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.toreview_btn_pass, "field 'toreviewBtnPass' and method 'onViewClicked'");
    target.toreviewBtnPass = Utils.castView(view, R.id.toreview_btn_pass, "field 'toreviewBtnPass'", Button.class);
    viewToreviewBtnPass = view;
    // The debouncing listener ignores clicks that come in quick succession, so a double tap does
    // not send the review twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toreview_btn_reject, "field 'toreviewBtnReject' and method 'onViewClicked'");
    target.toreviewBtnReject = Utils.castView(view, R.id.toreview_btn_reject, "field 'toreviewBtnReject'", Button.class);
    viewToreviewBtnReject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VnToreViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toreviewEtRemark = null;
    target.toreviewBtnPass = null;
    target.toreviewBtnReject = null;

    viewToreviewBtnPass.setOnClickListener(null);
    viewToreviewBtnPass = null;
    viewToreviewBtnReject.setOnClickListener(null);
    viewToreviewBtnReject = null;

    // The parent is unbound last; it nulls the report fields and throws if they were already
    // cleared.
    super.unbind();
  }
}
