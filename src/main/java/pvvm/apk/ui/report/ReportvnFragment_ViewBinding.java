/*
 * Binds ReportvnFragment's list, title bar, search input, refresh layout and five clickable text
 * views from the fragment's root view. All five clickable views share one listener target,
 * onViewClicked, and are stored so unbind can remove their listeners. unbind nulls all nine bound
 * fields and may run only once.
 */
package pvvm.apk.ui.report;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;
import com.hjq.bar.TitleBar;

import vvm.apk.R;

public class ReportvnFragment_ViewBinding implements Unbinder {
  private ReportvnFragment target;

  private View tvReportGosearchView;

  private View tvVnNameView;

  private View tvVnStatusView;

  private View tvVnBegintimeView;

  private View tvVnEndtimeView;

  /**
   * There is no one-argument form here, so the caller must pass the fragment's inflated root view
   * as source.
   */
  public ReportvnFragment_ViewBinding(final ReportvnFragment target, View source) {
    this.target = target;

    View view;
    // Views without click handling are bound by type alone and need no stored view for unbind.
    target.rlReportvn = Utils.findRequiredViewAsType(source, R.id.rl_reportvn, "field 'rlReportvn'", RecyclerView.class);
    target.tbTestABar = Utils.findRequiredViewAsType(source, R.id.tb_test_a_bar, "field 'tbTestABar'", TitleBar.class);
    target.tvReportSearch = Utils.findRequiredViewAsType(source, R.id.tv_report_search, "field 'tvReportSearch'", EditText.class);
    // Search trigger: found once, cast to TextView, kept for listener removal and wired to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_report_gosearch, "field 'tvReportGosearch' and method 'onViewClicked'");
    target.tvReportGosearch = Utils.castView(view, R.id.tv_report_gosearch, "field 'tvReportGosearch'", TextView.class);
    tvReportGosearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.reportEasylayout = Utils.findRequiredViewAsType(source, R.id.report_easylayout, "field 'reportEasylayout'", EasyRefreshLayout.class);
    // The name, status, begin-time and end-time views are all wired the same way, so onViewClicked
    // must switch on view id to tell them apart.
    view = Utils.findRequiredView(source, R.id.tv_vn_name, "field 'tvVnName' and method 'onViewClicked'");
    target.tvVnName = Utils.castView(view, R.id.tv_vn_name, "field 'tvVnName'", TextView.class);
    tvVnNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vn_status, "field 'tvVnStatus' and method 'onViewClicked'");
    target.tvVnStatus = Utils.castView(view, R.id.tv_vn_status, "field 'tvVnStatus'", TextView.class);
    tvVnStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vn_begintime, "field 'tvVnBegintime' and method 'onViewClicked'");
    target.tvVnBegintime = Utils.castView(view, R.id.tv_vn_begintime, "field 'tvVnBegintime'", TextView.class);
    tvVnBegintimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vn_endtime, "field 'tvVnEndtime' and method 'onViewClicked'");
    target.tvVnEndtime = Utils.castView(view, R.id.tv_vn_endtime, "field 'tvVnEndtime'", TextView.class);
    tvVnEndtimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ReportvnFragment target = this.target;
    // Throws on a second call because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields lets the views be collected even if the fragment instance
    // lives on.
    target.rlReportvn = null;
    target.tbTestABar = null;
    target.tvReportSearch = null;
    target.tvReportGosearch = null;
    target.reportEasylayout = null;
    target.tvVnName = null;
    target.tvVnStatus = null;
    target.tvVnBegintime = null;
    target.tvVnEndtime = null;

    // Each listener captured the fragment, so removing them drops that last reference from the
    // views.
    tvReportGosearchView.setOnClickListener(null);
    tvReportGosearchView = null;
    tvVnNameView.setOnClickListener(null);
    tvVnNameView = null;
    tvVnStatusView.setOnClickListener(null);
    tvVnStatusView = null;
    tvVnBegintimeView.setOnClickListener(null);
    tvVnBegintimeView = null;
    tvVnEndtimeView.setOnClickListener(null);
    tvVnEndtimeView = null;
  }
}
