/*
 * Shows a web page in an embedded WebView. initView installs a WebViewClient so followed links
 * stay in this view, and a WebChromeClient that drives the progress bar. initData puts the
 * optional "Title" extra on the title bar and loads the "WebViewUrl" extra. The WebView is
 * destroyed before the activity's own teardown.
 */
package pvvm.apk.ui.webview;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.hjq.bar.TitleBar;

import pvvm.apk.common.MyActivity;

import vvm.apk.R;

/**
 * desc   : 浏览器（extras: WebViewUrl, Title）
 */
public class WebActivity extends MyActivity {

    @BindView(R.id.pb_web_progress)
    ProgressBar mProgressBar;
    @BindView(R.id.wv_web_view)
    WebView mWebView;
    @BindView(R.id.tb_web_title)
    TitleBar titleBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_web_title;
    }

    @Override
    protected void initView() {
        // 页面内的跳转留在本页面
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // The bar hides at 100 and shows again when a later load reports progress below
                // 100.
                mProgressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    protected void initData() {
        String title = getIntent().getStringExtra("Title");
        // Without a title extra the title bar keeps the title it already has.
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        }
        mWebView.loadUrl(getIntent().getStringExtra("WebViewUrl"));
    }

    @Override
    protected void onDestroy() {
        // Frees the WebView before the activity finishes its own teardown.
        mWebView.destroy();
        super.onDestroy();
    }
}
