/*
 * Fills FactorAdminActivity's two view fields from a given root view, or from the window's decor
 * view, and clears them again on unbind. findRequiredViewAsType throws when an id is missing or
 * the view has another class, so a layout change that drops or retypes either view fails at
 * binding time.
 */
package pvvm.apk.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.BottomNavigationView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.widget.NoScrollViewPager;

import vvm.apk.R;

public class FactorAdminActivity_ViewBinding implements Unbinder {

  private FactorAdminActivity target;

  @UiThread
  public FactorAdminActivity_ViewBinding(FactorAdminActivity target) {
    this(target,target.getWindow().getDecorView());
  }

  @UiThread
  public FactorAdminActivity_ViewBinding(FactorAdminActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source,R.id.vp_adminhome_pager,
        "field 'mViewPager'", NoScrollViewPager.class);
    target.mBottomNavigationView = Utils.findRequiredViewAsType(source,R.id.bv_adminhome_navigation,
        "field 'mBottomNavigationView'", BottomNavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FactorAdminActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mBottomNavigationView = null;
  }
}
