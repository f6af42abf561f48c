/*
 * Connects LoginCodeActivity's annotated fields to views found under a source view and sends
 * clicks on the three click-annotated views to onViewClicked. The constructor looks up every view
 * at once; the one-argument form searches the window's decor view. unbind then clears the target's
 * fields and the click listeners, and only the first call succeeds.
 */
package pvvm.apk.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.widget.ClearEditText;

import vvm.apk.R;

public class LoginCodeActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value means the bindings have already been cleared.
   */
  private LoginCodeActivity target;

  /**
   * Views with click listeners are kept so unbind can remove those listeners later.
   */
  private View forgetpwdClickView;

  private View loginClickView;

  private View goregistClickView;

  public LoginCodeActivity_ViewBinding(LoginCodeActivity target) {
    // The decor view covers the whole window, so every id in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public LoginCodeActivity_ViewBinding(final LoginCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted description is used in that error message.
    target.loginEtPhone = Utils.findRequiredViewAsType(source, R.id.login_et_phone, "field 'loginEtPhone'", ClearEditText.class);
    target.loginEtPwd = Utils.findRequiredViewAsType(source, R.id.login_et_pwd, "field 'loginEtPwd'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.login_tv_forgetpwd, "field 'loginTvForgetpwd' and method 'onViewClicked'");
    target.loginTvForgetpwd = Utils.castView(view, R.id.login_tv_forgetpwd, "field 'loginTvForgetpwd'", TextView.class);
    forgetpwdClickView = view;
    // A DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap does not start
    // two logins or two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn_login, "field 'loginBtnLogin' and method 'onViewClicked'");
    target.loginBtnLogin = Utils.castView(view, R.id.login_btn_login, "field 'loginBtnLogin'", Button.class);
    loginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv_goregist, "field 'loginTvGoregist' and method 'onViewClicked'");
    target.loginTvGoregist = Utils.castView(view, R.id.login_tv_goregist, "field 'loginTvGoregist'", TextView.class);
    goregistClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.loginScrollview = Utils.findRequiredViewAsType(source, R.id.login_scrollview, "field 'loginScrollview'", ScrollView.class);
    target.examineCbAgree = Utils.findRequiredViewAsType(source, R.id.examine_cb_agree, "field 'examineCbAgree'", CheckBox.class);
    target.examineTvProtocol = Utils.findRequiredViewAsType(source, R.id.examine_tv_protocol, "field 'examineTvProtocol'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginCodeActivity target = this.target;
    // A second call to unbind fails here because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginEtPhone = null;
    target.loginEtPwd = null;
    target.loginTvForgetpwd = null;
    target.loginBtnLogin = null;
    target.loginTvGoregist = null;
    target.loginScrollview = null;
    target.examineCbAgree = null;
    target.examineTvProtocol = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // anonymous classes.
    forgetpwdClickView.setOnClickListener(null);
    forgetpwdClickView = null;
    loginClickView.setOnClickListener(null);
    loginClickView = null;
    goregistClickView.setOnClickListener(null);
    goregistClickView = null;
  }
}
