/*
 * Binds FactoryOperatorActivity's result TextView from the given root view, by default the
 * window's decor view. The lookup throws if operator_tv_result is missing or is not a TextView.
 * unbind clears the field and its target, so calling it twice throws IllegalStateException.
 */
package pvvm.apk.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vvm.apk.R;

public class FactoryOperatorActivity_ViewBinding implements Unbinder {
  private FactoryOperatorActivity target;

  public FactoryOperatorActivity_ViewBinding(FactoryOperatorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FactoryOperatorActivity_ViewBinding(FactoryOperatorActivity target, View source) {
    this.target = target;

    target.operatorTvResult = Utils.findRequiredViewAsType(source, R.id.operator_tv_result, "field 'operatorTvResult'", TextView.class);
  }

  @Override
  public void unbind() {
    FactoryOperatorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.operatorTvResult = null;
  }
}
