/*
 * Doctor home screen. initView puts a new MyFragment into the home container, and the title bar's
 * right button opens QrCodeActivity.
 */
package pvvm.apk.ui.home;

import android.view.View;

import pvvm.apk.common.MyActivity;
import pvvm.apk.ui.My.MyFragment;
import pvvm.apk.ui.vaccination.QrCodeActivity;

import vvm.apk.R;

/**
 * 医生主页：显示"我的"，标题栏右边进入接种流程
 */
public class HomeActivity extends MyActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_home_title;
    }

    @Override
    protected void initView() {
        // replace removes whatever fragment the container already holds before adding the new one.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_home_container, MyFragment.newInstance())
                .commit();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRightClick(View v) {
        startActivity(QrCodeActivity.class);
    }
}
