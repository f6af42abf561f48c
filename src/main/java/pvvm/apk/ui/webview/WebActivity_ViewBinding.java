/*
 * Looks up the progress bar, WebView and title bar of a WebActivity by ID and stores them in its
 * fields; unbind sets them back to null.
 */
package pvvm.apk.ui.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;

import vvm.apk.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist under the source view and to be of the given type.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_web_progress, "field 'mProgressBar'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_web_view, "field 'mWebView'", WebView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.tb_web_title, "field 'titleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    // Clearing target first makes any later unbind throw instead of touching the fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mWebView = null;
    target.titleBar = null;
  }
}
