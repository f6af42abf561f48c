/*
 * Connects VnReportDetailActivity's ten TextView fields to the views with matching ids under a
 * root view, and clears them again on unbind. The one-argument constructor uses the window's decor
 * view as the root, so the content view must be set first. Utils.findRequiredViewAsType throws if
 * an id is missing or has another type, and names the field in its message. unbind drops the
 * target before nulling the fields, so a second call throws IllegalStateException.
 */
package pvvm.apk.ui.report.vndetail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vvm.apk.R;

public class VnReportDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is how a repeated unbind is detected.
   */
  private VnReportDetailActivity target;

  public VnReportDetailActivity_ViewBinding(VnReportDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Public so that subclass bindings such as VnToreViewActivity_ViewBinding can bind these fields
   * first through super(target, source).
   */
  public VnReportDetailActivity_ViewBinding(VnReportDetailActivity target, View source) {
    this.target = target;

    target.vnreportTvVaccine = Utils.findRequiredViewAsType(source, R.id.vnreport_tv_vaccine, "field 'vnreportTvVaccine'", TextView.class);
    target.vnreportTvBatch = Utils.findRequiredViewAsType(source, R.id.vnreport_tv_batch, "field 'vnreportTvBatch'", TextView.class);
    target.vnreportTvCode = Utils.findRequiredViewAsType(source, R.id.vnreport_tv_code, "field 'vnreportTvCode'", TextView.class);
    target.vnreportTvStatus = Utils.findRequiredViewAsType(source, R.id.vnreport_tv_status, "field 'vnreportTvStatus'", TextView.class);
    target.vnreportTvDate = Utils.findRequiredViewAsType(source, R.id.vnreport_tv_date, "field 'vnreportTvDate'", TextView.class);
    target.vnreportTvValid = Utils.findRequiredViewAsType(source, R.id.vnreport_tv_valid, "field 'vnreportTvValid'", TextView.class);
    target.vnreportTvFactory = Utils.findRequiredViewAsType(source, R.id.vnreport_tv_factory, "field 'vnreportTvFactory'", TextView.class);
    target.vnreportTvHospital = Utils.findRequiredViewAsType(source, R.id.vnreport_tv_hospital, "field 'vnreportTvHospital'", TextView.class);
    target.vnreportTvDoctor = Utils.findRequiredViewAsType(source, R.id.vnreport_tv_doctor, "field 'vnreportTvDoctor'", TextView.class);
    target.vnreportTvInoculator = Utils.findRequiredViewAsType(source, R.id.vnreport_tv_inoculator, "field 'vnreportTvInoculator'", TextView.class);
  }

  @Override
  public void unbind() {
    VnReportDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vnreportTvVaccine = null;
    target.vnreportTvBatch = null;
    target.vnreportTvCode = null;
    target.vnreportTvStatus = null;
    target.vnreportTvDate = null;
    target.vnreportTvValid = null;
    target.vnreportTvFactory = null;
    target.vnreportTvHospital = null;
    target.vnreportTvDoctor = null;
    target.vnreportTvInoculator = null;
  }
}
