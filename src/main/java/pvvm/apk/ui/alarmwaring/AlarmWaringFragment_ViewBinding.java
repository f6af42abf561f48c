/*
 * Looks up this fragment's RecyclerView and EasyRefreshLayout in the inflated view and assigns
 * them to its fields, then clears them again on unbind.
 */
package pvvm.apk.ui.alarmwaring;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import vvm.apk.R;

public class AlarmWaringFragment_ViewBinding implements Unbinder {
  private AlarmWaringFragment target;

  public AlarmWaringFragment_ViewBinding(AlarmWaringFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the field in the message.
    target.alarmRv = Utils.findRequiredViewAsType(source, R.id.alarm_rv, "field 'alarmRv'", RecyclerView.class);
    target.alarmEasylayout = Utils.findRequiredViewAsType(source, R.id.alarm_easylayout, "field 'alarmEasylayout'", EasyRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AlarmWaringFragment target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old views.
    target.alarmRv = null;
    target.alarmEasylayout = null;
  }
}
