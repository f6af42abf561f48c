/*
 * Binds QrCodeActivity's scanner view and flashlight icon into its fields and routes taps on the
 * img_flashlight, tv_addbyhand and tv_skip views to onViewClicked; unbind reverses both. The three
 * tapped views are kept in this object so their listeners can be detached later, and a null target
 * marks the bindings as released.
 */
package pvvm.apk.ui.vaccination;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import vvm.apk.R;

public class QrCodeActivity_ViewBinding implements Unbinder {
  private QrCodeActivity target;

  private View view7f0800c2;
  private View view7f0801e4;
  private View view7f08021a;

  public QrCodeActivity_ViewBinding(QrCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * If the layout under source lacks any of these ids, or has a view of another class there,
   * construction throws IllegalStateException at that lookup.
   */
  public QrCodeActivity_ViewBinding(final QrCodeActivity target, View source) {
    this.target = target;

    View view;
    target.mZXingView = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'mZXingView'", ZXingView.class);
    // One lookup serves both the imgFlashlight field and its click listener; castView then checks
    // that the view is an ImageView before assigning it.
    view = Utils.findRequiredView(source, R.id.img_flashlight, "field 'imgFlashlight' and method 'onViewClicked'");
    target.imgFlashlight = Utils.castView(view, R.id.img_flashlight, "field 'imgFlashlight'", ImageView.class);
    view7f0800c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addbyhand, "method 'onViewClicked'");
    view7f0801e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip, "method 'onViewClicked'");
    view7f08021a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    QrCodeActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws rather than running again;
    // removing the listeners also stops them from keeping the activity reachable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mZXingView = null;
    target.imgFlashlight = null;

    view7f0800c2.setOnClickListener(null);
    view7f0800c2 = null;
    view7f0801e4.setOnClickListener(null);
    view7f0801e4 = null;
    view7f08021a.setOnClickListener(null);
    view7f08021a = null;
  }
}
