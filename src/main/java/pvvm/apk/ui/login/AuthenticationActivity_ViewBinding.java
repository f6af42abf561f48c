/*
 * Binds the authentication screen's widgets from a root view into fields of AuthenticationActivity
 * and routes clicks on five of them to its single onViewClicked handler. The constructor does all
 * lookups and listener wiring at once. Each clickable view is also kept in a private field so
 * unbind can remove its listener later. unbind must run once, after which the activity's view
 * fields are null.
 */
package pvvm.apk.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vvm.apk.R;

/**
 * Butter Knife binder for AuthenticationActivity; the activity's annotated fields must be visible
 * in this package because they are assigned directly.
 */
public class AuthenticationActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private AuthenticationActivity target;

  /**
   * Clickable views are stored separately from the activity fields so their listeners can still be
   * removed after the activity fields are nulled.
   */
  private View viewAuthenticationTvArea;

  private View viewAuthenticationTvCompany;

  private View viewAuthenticationTvRole;

  private View viewAuthenticationTvPhoto;

  private View viewAuthenticationBtnCommit;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set
   * or the required-view lookups below fail.
   */
  public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing from source, so a layout lacking any of these
   * eight ids fails here rather than on first use.
   */
  public AuthenticationActivity_ViewBinding(final AuthenticationActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the exception message when the view is missing or of
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.authentication_tv_area, "field 'authenticationTvArea' and method 'onViewClicked'");
    target.authenticationTvArea = Utils.castView(view, R.id.authentication_tv_area, "field 'authenticationTvArea'", TextView.class);
    viewAuthenticationTvArea = view;
    // The listener captures target, which is why unbind must clear it; Butter Knife's debouncing
    // listener drops a repeat click that arrives before it re-enables itself on the next
    // main-thread pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.authentication_tv_company, "field 'authenticationTvCompany' and method 'onViewClicked'");
    target.authenticationTvCompany = Utils.castView(view, R.id.authentication_tv_company, "field 'authenticationTvCompany'", TextView.class);
    viewAuthenticationTvCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three text inputs get no listener, so they need no stored view field and nothing to
    // clear in unbind.
    target.authenticationEtName = Utils.findRequiredViewAsType(source, R.id.authentication_et_name, "field 'authenticationEtName'", EditText.class);
    target.authenticationEtIdcard = Utils.findRequiredViewAsType(source, R.id.authentication_et_idcard, "field 'authenticationEtIdcard'", EditText.class);
    target.authenticationEtEmail = Utils.findRequiredViewAsType(source, R.id.authentication_et_email, "field 'authenticationEtEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.authentication_tv_role, "field 'authenticationTvRole' and method 'onViewClicked'");
    target.authenticationTvRole = Utils.castView(view, R.id.authentication_tv_role, "field 'authenticationTvRole'", TextView.class);
    viewAuthenticationTvRole = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.authentication_tv_photo, "field 'authenticationTvPhoto' and method 'onViewClicked'");
    target.authenticationTvPhoto = Utils.castView(view, R.id.authentication_tv_photo, "field 'authenticationTvPhoto'", TextView.class);
    viewAuthenticationTvPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.authentication_btn_commit, "field 'authenticationBtnCommit' and method 'onViewClicked'");
    target.authenticationBtnCommit = Utils.castView(view, R.id.authentication_btn_commit, "field 'authenticationBtnCommit'", Button.class);
    viewAuthenticationBtnCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing the field so the nulling below still has the
    // activity to work on.
    AuthenticationActivity target = this.target;
    // A second call finds target already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.authenticationTvArea = null;
    target.authenticationTvCompany = null;
    target.authenticationEtName = null;
    target.authenticationEtIdcard = null;
    target.authenticationEtEmail = null;
    target.authenticationTvRole = null;
    target.authenticationTvPhoto = null;
    target.authenticationBtnCommit = null;

    // Removing each listener drops the anonymous class's reference to the activity, so views
    // outliving it do not keep it alive.
    viewAuthenticationTvArea.setOnClickListener(null);
    viewAuthenticationTvArea = null;
    viewAuthenticationTvCompany.setOnClickListener(null);
    viewAuthenticationTvCompany = null;
    viewAuthenticationTvRole.setOnClickListener(null);
    viewAuthenticationTvRole = null;
    viewAuthenticationTvPhoto.setOnClickListener(null);
    viewAuthenticationTvPhoto = null;
    viewAuthenticationBtnCommit.setOnClickListener(null);
    viewAuthenticationBtnCommit = null;
  }
}
