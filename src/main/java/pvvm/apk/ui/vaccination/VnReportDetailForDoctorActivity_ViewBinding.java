/*
 * Looks up each view of the activity's layout by resource id, casts it to the declared widget type
 * and stores it in the matching field of a VnReportDetailForDoctorActivity. It then attaches click
 * listeners to two views, and both listeners forward to the activity's onViewClicked. All of this
 * happens in the constructor, so the fields are usable as soon as the binding object exists.
 * unbind reverses every assignment and detaches both listeners. The binding holds the target and
 * the two clickable views between these calls, and unbind may run only once per binding.
 */
package pvvm.apk.ui.vaccination;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pvvm.apk.widget.ZoomView;

import vvm.apk.R;

public class VnReportDetailForDoctorActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, and that null is how a second
   * unbind call is detected.
   */
  private VnReportDetailForDoctorActivity target;

  /**
   * Kept only so unbind can detach the listener attached to the next_btn_report view.
   */
  private View view7f080121;

  /**
   * Kept only so unbind can detach the listener attached to the vndetail_bt_magnifier view.
   */
  private View view7f080234;

  public VnReportDetailForDoctorActivity_ViewBinding(VnReportDetailForDoctorActivity target) {
    // Searches the whole window hierarchy through the decor view, so the activity's content view
    // must already be set; otherwise the first required lookup fails with an exception.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view that contains the layout ids; target is final because the anonymous
   * click listeners below capture it.
   */
  public VnReportDetailForDoctorActivity_ViewBinding(final VnReportDetailForDoctorActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent under source or the view is not of the requested
    // class, and the quoted text names the field in that error, so a layout change shows up when
    // the binding is built rather than later as a null or a cast failure.
    target.vndetailTvVnname = Utils.findRequiredViewAsType(source, R.id.vndetail_tv_vnname, "field 'vndetailTvVnname'", TextView.class);
    target.vndetailTvVnsc = Utils.findRequiredViewAsType(source, R.id.vndetail_tv_vnsc, "field 'vndetailTvVnsc'", TextView.class);
    target.vndetailTvVncreatdate = Utils.findRequiredViewAsType(source, R.id.vndetail_tv_vncreatdate, "field 'vndetailTvVncreatdate'", TextView.class);
    target.vndetailTvVnvalid = Utils.findRequiredViewAsType(source, R.id.vndetail_tv_vnvalid, "field 'vndetailTvVnvalid'", TextView.class);
    target.renyuanType = Utils.findRequiredViewAsType(source, R.id.renyuan_type, "field 'renyuanType'", TextView.class);
    target.vndetailTvSzname = Utils.findRequiredViewAsType(source, R.id.vndetail_tv_szname, "field 'vndetailTvSzname'", TextView.class);
    target.vndetailTvSzsex = Utils.findRequiredViewAsType(source, R.id.vndetail_tv_szsex, "field 'vndetailTvSzsex'", TextView.class);
    target.vndetailTvSzbirthday = Utils.findRequiredViewAsType(source, R.id.vndetail_tv_szbirthday, "field 'vndetailTvSzbirthday'", TextView.class);
    target.vndetailTvSzid = Utils.findRequiredViewAsType(source, R.id.vndetail_tv_szid, "field 'vndetailTvSzid'", TextView.class);
    target.vndetailTvSzguardian = Utils.findRequiredViewAsType(source, R.id.vndetail_tv_szguardian, "field 'vndetailTvSzguardian'", TextView.class);
    target.shouzhongrenyuan = Utils.findRequiredViewAsType(source, R.id.shouzhongrenyuan, "field 'shouzhongrenyuan'", LinearLayout.class);
    target.jiezhognrenyuan = Utils.findRequiredViewAsType(source, R.id.jiezhognrenyuan, "field 'jiezhognrenyuan'", LinearLayout.class);
    target.vndetailTvSzTelephone = Utils.findRequiredViewAsType(source, R.id.vndetail_tv_szTelephone, "field 'vndetailTvSzTelephone'", TextView.class);
    target.vndetailTvTypemsg = Utils.findRequiredViewAsType(source, R.id.vndetail_tv_typemsg, "field 'vndetailTvTypemsg'", TextView.class);
    target.vndetailTvVncode = Utils.findRequiredViewAsType(source, R.id.vndetail_tv_vncode, "field 'vndetailTvVncode'", TextView.class);
    target.vndetailTvVndate = Utils.findRequiredViewAsType(source, R.id.vndetail_tv_vndate, "field 'vndetailTvVndate'", TextView.class);
    target.vndetailTvFactoryName = Utils.findRequiredViewAsType(source, R.id.vndetail_tv_factoryName, "field 'vndetailTvFactoryName'", TextView.class);
    target.vndetailTvGmpName = Utils.findRequiredViewAsType(source, R.id.vndetail_tv_gmpName, "field 'vndetailTvGmpName'", TextView.class);
    target.vndetailTvGmpPath = Utils.findRequiredViewAsType(source, R.id.vndetail_tv_gmpPath, "field 'vndetailTvGmpPath'", TextView.class);
    target.vndetailTvHospitalName = Utils.findRequiredViewAsType(source, R.id.vndetail_tv_hospitalName, "field 'vndetailTvHospitalName'", TextView.class);
    target.vndetailTvDoctorName = Utils.findRequiredViewAsType(source, R.id.vndetail_tv_doctorName, "field 'vndetailTvDoctorName'", TextView.class);
    target.vndetailTvDoctorTelephone = Utils.findRequiredViewAsType(source, R.id.vndetail_tv_doctorTelephone, "field 'vndetailTvDoctorTelephone'", TextView.class);
    target.vndetailTvChatImage = Utils.findRequiredViewAsType(source, R.id.vndetail_tv_chatImage, "field 'vndetailTvChatImage'", ImageView.class);
    target.vndetailTvOthervn1 = Utils.findRequiredViewAsType(source, R.id.vndetail_tv_othervn1, "field 'vndetailTvOthervn1'", TextView.class);
    target.vndetailTvOthervn2 = Utils.findRequiredViewAsType(source, R.id.vndetail_tv_othervn2, "field 'vndetailTvOthervn2'", TextView.class);
    target.vndetailTvOthervn3 = Utils.findRequiredViewAsType(source, R.id.vndetail_tv_othervn3, "field 'vndetailTvOthervn3'", TextView.class);
    target.vndetailIvTipsimg = Utils.findRequiredViewAsType(source, R.id.vndetail_iv_tipsimg, "field 'vndetailIvTipsimg'", ImageView.class);
    target.vndetailTvTips = Utils.findRequiredViewAsType(source, R.id.vndetail_tv_tips, "field 'vndetailTvTips'", TextView.class);
    target.vndetailTvDisclaimer = Utils.findRequiredViewAsType(source, R.id.vndetail_tv_disclaimer, "field 'vndetailTvDisclaimer'", TextView.class);
    // ZoomView is an app widget class, and it is bound the same way as the platform widgets.
    target.myzoomview = Utils.findRequiredViewAsType(source, R.id.zv_report, "field 'myzoomview'", ZoomView.class);
    target.vndetail_tv_chatImage_title = Utils.findRequiredViewAsType(source, R.id.vndetail_tv_chatImage_title, "field 'vndetail_tv_chatImage_title'", TextView.class);
    target.coverview = Utils.findRequiredViewAsType(source, R.id.coverview, "field 'coverview'", TextView.class);
    target.vndetailTvTitle = Utils.findRequiredViewAsType(source, R.id.vndetail_tv_tt, "field 'vndetailTvTitle'", TextView.class);
    target.vndetailTvtt = Utils.findRequiredViewAsType(source, R.id.vndetail_tv_title, "field 'vndetailTvtt'", TextView.class);
    target.btnDownloadBitmap = Utils.findRequiredViewAsType(source, R.id.btn_download_bitmap, "field 'btnDownloadBitmap'", Button.class);
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
    // This view gets no field on the activity; the local variable carries it from the lookup to
    // the listener setup and into view7f080121.
    view = Utils.findRequiredView(source, R.id.next_btn_report, "method 'onViewClicked'");
    view7f080121 = view;
    // The debouncing listener drops a click that arrives while a previous debounced click is still
    // being handled, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both listeners call the same method and pass the clicked view, so a single handler on
        // the activity serves both buttons.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.vndetail_bt_magnifier, "method 'onViewClicked'");
    view7f080234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    VnReportDetailForDoctorActivity target = this.target;
    // The binding is single use: after one unbind the target is gone, and a second call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding no longer holds the activity and any later unbind call hits
    // the check above.
    this.target = null;

    // Nulling every bound field lets the views be released once nothing else refers to them, and
    // any later use of a field fails at once with a NullPointerException.
    target.vndetailTvVnname = null;
    target.vndetailTvVnsc = null;
    target.vndetailTvVncreatdate = null;
    target.vndetailTvVnvalid = null;
    target.renyuanType = null;
    target.vndetailTvSzname = null;
    target.vndetailTvSzsex = null;
    target.vndetailTvSzbirthday = null;
    target.vndetailTvSzid = null;
    target.vndetailTvSzguardian = null;
    target.shouzhongrenyuan = null;
    target.jiezhognrenyuan = null;
    target.vndetailTvSzTelephone = null;
    target.vndetailTvTypemsg = null;
    target.vndetailTvVncode = null;
    target.vndetailTvVndate = null;
    target.vndetailTvFactoryName = null;
    target.vndetailTvGmpName = null;
    target.vndetailTvGmpPath = null;
    target.vndetailTvHospitalName = null;
    target.vndetailTvDoctorName = null;
    target.vndetailTvDoctorTelephone = null;
    target.vndetailTvChatImage = null;
    target.vndetailTvOthervn1 = null;
    target.vndetailTvOthervn2 = null;
    target.vndetailTvOthervn3 = null;
    target.vndetailIvTipsimg = null;
    target.vndetailTvTips = null;
    target.vndetailTvDisclaimer = null;
    target.myzoomview = null;
    target.vndetail_tv_chatImage_title = null;
    target.coverview = null;
    target.vndetailTvTitle = null;
    target.vndetailTvtt = null;
    target.btnDownloadBitmap = null;
    target.rlAll = null;

    // Removing the listeners breaks the path from each view back to the activity through the
    // captured target; the fields are then nulled so the binding drops the views as well.
    view7f080121.setOnClickListener(null);
    view7f080121 = null;
    view7f080234.setOnClickListener(null);
    view7f080234 = null;
  }
}
