/*
 * Binds the views of NoNetReportActivity's layout into the activity's fields, wires two tappable
 * views to its onViewClicked, and undoes all of it in unbind. The constructor looks up each view
 * under the given root by id, checks its class and stores it straight into the target's field. The
 * two click sources are also kept in this object's own fields so unbind can detach their
 * listeners. The target reference is the only state that marks whether bindings are live: unbind
 * clears it first, so a later call fails instead of clearing twice.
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

public class NoNetReportActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings have already been
   * released.
   */
  private NoNetReportActivity target;

  /**
   * Kept only so unbind can remove the listener set on the next_btn_report view; the field below
   * does the same for vndetail_bt_magnifier.
   */
  private View view7f080121;
  private View view7f080234;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this runs; otherwise the required views are not found and construction throws.
   */
  public NoNetReportActivity_ViewBinding(NoNetReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException if the id is absent under source or the view
   * is not of the stated class, and the quoted description names the field or method in that
   * message; binding stops at the first failure, leaving the fields assigned before it set.
   */
  public NoNetReportActivity_ViewBinding(final NoNetReportActivity target, View source) {
    this.target = target;

    View view;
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
    // myzoomview is typed as the app's ZoomView, so the view with id zv_report must be that class
    // or a subclass for the class check to pass.
    target.myzoomview = Utils.findRequiredViewAsType(source, R.id.zv_report, "field 'myzoomview'", ZoomView.class);
    target.vndetail_tv_chatImage_title = Utils.findRequiredViewAsType(source, R.id.vndetail_tv_chatImage_title, "field 'vndetail_tv_chatImage_title'", TextView.class);
    target.coverview = Utils.findRequiredViewAsType(source, R.id.coverview, "field 'coverview'", TextView.class);
    target.vndetailTvTitle = Utils.findRequiredViewAsType(source, R.id.vndetail_tv_tt, "field 'vndetailTvTitle'", TextView.class);
    target.vndetailTvtt = Utils.findRequiredViewAsType(source, R.id.vndetail_tv_title, "field 'vndetailTvtt'", TextView.class);
    target.btnDownloadBitmap = Utils.findRequiredViewAsType(source, R.id.btn_download_bitmap, "field 'btnDownloadBitmap'", Button.class);
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
    // Only a plain View is needed here, not a typed field, because this view serves only as a
    // click source for onViewClicked, which receives the tapped view as its argument.
    view = Utils.findRequiredView(source, R.id.next_btn_report, "method 'onViewClicked'");
    view7f080121 = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances and
    // re-enables it by posting to the main thread, so a second tap, on this or any other debounced
    // view, that arrives before that post runs is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both click sources route to the same onViewClicked method; the view passed in is the only
    // thing that distinguishes them.
    view = Utils.findRequiredView(source, R.id.vndetail_bt_magnifier, "method 'onViewClicked'");
    view7f080234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    NoNetReportActivity target = this.target;
    // Reading and nulling target before the field clears means a second unbind throws here instead
    // of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the view hierarchy, so code that runs
    // after unbind must expect these fields to be null.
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

    // The listeners are removed too, because each anonymous listener holds the activity as target
    // and would otherwise keep it reachable for as long as the view lives.
    view7f080121.setOnClickListener(null);
    view7f080121 = null;
    view7f080234.setOnClickListener(null);
    view7f080234 = null;
  }
}
