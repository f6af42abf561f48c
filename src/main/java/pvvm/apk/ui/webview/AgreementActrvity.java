/*
 * Shows either the user agreement or the privacy policy, chosen by the "name" intent extra, and
 * closes when the return icon is tapped. onCreate sets the layout, finds the views in initView,
 * and then fills them in initData, which relies on those views already being found.
 */
package pvvm.apk.ui.webview;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import vvm.apk.R;

/**
 * 用户协议
 */
public class AgreementActrvity extends AppCompatActivity implements  View.OnClickListener{

    private ImageView  title_return;
    private TextView text_content,title_name;
    private ScrollView sv_scroll;
    private WebView web_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement_actrvity);
        initView();
        initData();
    }

    /**
     * 初始化
     */
    private void initView() {
        title_return = findViewById(R.id.iv_title_return);
        text_content = findViewById(R.id.tv_text_content);
        title_name = findViewById(R.id.tv_title_name);
        sv_scroll = findViewById(R.id.sv_scroll);
        web_view = findViewById(R.id.wv_web);
        title_return.setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    private void initData() {
         String name = getIntent().getStringExtra("name");
         // A missing extra leaves both views and the title as the layout defines them.
         if (name!=null){
             // "1" selects the agreement: the scroll view shows HTML text from a string resource
             // and the WebView is hidden. Any other non-null value shows the privacy page from the
             // app's assets in the WebView instead.
             if (name.equals("1")){
                 sv_scroll.setVisibility(View.VISIBLE);
                 web_view.setVisibility(View.GONE);
                 title_name.setText("用户协议");
                 text_content.setText( Html.fromHtml(getString(R.string.agreement)));
             }else {
                 title_name.setText("隐私政策");
                 sv_scroll.setVisibility(View.GONE);
                 web_view.setVisibility(View.VISIBLE);
                 web_view.loadUrl("file:///android_asset/privacyAgreement.htm");
             }
         }

    }

    @Override
    public void onClick(View view) {
         // Only the return icon has this listener, so other IDs fall through with no action.
         switch (view.getId()){
             case R.id.iv_title_return:
                 finish();
                 break;
         }
    }
}
