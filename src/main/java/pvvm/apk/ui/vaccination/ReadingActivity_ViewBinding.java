/*
 * Binds six views of ReadingActivity's layout into its fields and sends taps on the again_bt view
 * to the activity's onViewClicked, with unbind undoing both. again_bt is not stored on the
 * activity; this object keeps it only so unbind can remove its listener. The target reference
 * doubles as the released flag and is nulled first in unbind.
 */
package pvvm.apk.ui.vaccination;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vvm.apk.R;

public class ReadingActivity_ViewBinding implements Unbinder {
  private ReadingActivity target;

  private View view7f08002c;

  /**
   * Resolves against the window's decor view, so the activity's content view has to be set before
   * this constructor runs.
   */
  public ReadingActivity_ViewBinding(ReadingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReadingActivity_ViewBinding(final ReadingActivity target, View source) {
    this.target = target;

    View view;
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.imgreadline = Utils.findRequiredViewAsType(source, R.id.reading__line, "field 'imgreadline'", ImageView.class);
    target.readingProgress = Utils.findRequiredViewAsType(source, R.id.reading_progress, "field 'readingProgress'", ProgressBar.class);
    target.flyphonerl = Utils.findRequiredViewAsType(source, R.id.fly_phonerl, "field 'flyphonerl'", RelativeLayout.class);
    target.tvClick = Utils.findRequiredViewAsType(source, R.id.tv_click, "field 'tvClick'", TextView.class);
    // The IV_Read field takes the view with id reading_antenna2; each lookup throws
    // IllegalStateException if its id is absent or the view has a different class.
    target.IV_Read = Utils.findRequiredViewAsType(source, R.id.reading_antenna2, "field 'IV_Read'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.again_bt, "method 'onViewClicked'");
    view7f08002c = view;
    // The debounce flag is shared by all debounced views, so rapid repeated taps reach
    // onViewClicked once until the main thread has run the pending re-enable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ReadingActivity target = this.target;
    // A second unbind throws here; after the first one the activity's six fields are null and must
    // not be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRightTitle = null;
    target.imgreadline = null;
    target.readingProgress = null;
    target.flyphonerl = null;
    target.tvClick = null;
    target.IV_Read = null;

    view7f08002c.setOnClickListener(null);
    view7f08002c = null;
  }
}
