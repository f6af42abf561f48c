/*
 * About screen that shows the app's own version name in aboutTvVersion.
 */
package pvvm.apk.ui.My;

import android.content.pm.PackageManager;
import android.widget.TextView;

import butterknife.BindView;

import pvvm.apk.common.MyActivity;

import vvm.apk.R;

/**
 * desc   : 关于
 */
public class AboutActivity extends MyActivity {

    @BindView(R.id.about_tv_version)
    TextView aboutTvVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_about_title;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Reads the version name of this app's own package. If the lookup fails, the error is only
        // printed and the text keeps its layout value.
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            aboutTvVersion.setText("版本号：" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
