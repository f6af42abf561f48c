/*
 * Binds LikeActivity's annotated fields to views found in the activity's decor view and wires the
 * confirm button to onViewClicked through a debouncing click listener. unbind clears those fields
 * and the listener and can succeed only once per binding.
 */
package pvvm.apk.ui.launcher;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pvvm.apk.widget.LineBreakLayout;
import pvvm.apk.widget.RoundRectLayout;

import vvm.apk.R;

public class LikeActivity_ViewBinding implements Unbinder {
  private LikeActivity target;

  /**
   * Holds the confirm button so that unbind can detach its click listener.
   */
  private View view2131230958;

  public LikeActivity_ViewBinding(LikeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LikeActivity_ViewBinding(final LikeActivity target, View source) {
    this.target = target;

    View view;
    target.likesTvGenju = Utils.findRequiredViewAsType(source, R.id.likes_tv_genju, "field 'likesTvGenju'", TextView.class);
    target.likesTvTuijian = Utils.findRequiredViewAsType(source, R.id.likes_tv_tuijian, "field 'likesTvTuijian'", TextView.class);
    target.likeLineBreakLayout = Utils.findRequiredViewAsType(source, R.id.like_lineBreakLayout, "field 'likeLineBreakLayout'", LineBreakLayout.class);
    target.likesbg = Utils.findRequiredViewAsType(source, R.id.likesbg, "field 'likesbg'", RoundRectLayout.class);
    // The view is looked up once and then cast, so the same view serves both as the field and as
    // the holder of the click listener.
    view = Utils.findRequiredView(source, R.id.like_btn_true, "field 'likeBtnTrue' and method 'onViewClicked'");
    target.likeBtnTrue = Utils.castView(view, R.id.like_btn_true, "field 'likeBtnTrue'", Button.class);
    view2131230958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LikeActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.likesTvGenju = null;
    target.likesTvTuijian = null;
    target.likeLineBreakLayout = null;
    target.likesbg = null;
    target.likeBtnTrue = null;

    view2131230958.setOnClickListener(null);
    view2131230958 = null;
  }
}
