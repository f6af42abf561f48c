/*
 * Attaches GuideActivity's banner and enter-button fields to views found under a given root view,
 * and routes clicks on that button to onViewClicked. The single-argument constructor uses the
 * activity window's decor view as the root. unbind clears both fields and the click listener. A
 * second call to unbind throws IllegalStateException because target is already null.
 */
package pvvm.apk.ui.launcher.guide;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import vvm.apk.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View view7f080052;

  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    // The lookup is required: a missing id fails at bind time, and the quoted description is used
    // in the error message.
    target.bannerGuideBackground = Utils.findRequiredViewAsType(source, R.id.banner_guide_background, "field 'bannerGuideBackground'", BGABanner.class);
    view = Utils.findRequiredView(source, R.id.btn_guide_enter, "field 'btnGuideEnter' and method 'onViewClicked'");
    target.btnGuideEnter = Utils.castView(view, R.id.btn_guide_enter, "field 'btnGuideEnter'", Button.class);
    // The button is kept here so that unbind can detach its click listener.
    view7f080052 = view;
    // A debouncing listener suppresses rapid repeated clicks, so one tap does not call gohome
    // several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerGuideBackground = null;
    target.btnGuideEnter = null;

    view7f080052.setOnClickListener(null);
    view7f080052 = null;
  }
}
