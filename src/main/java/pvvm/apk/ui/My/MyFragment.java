/*
 * Shows the signed-in user's page. The name comes from the USER_NAME preference when the data is
 * set up, and is replaced by any informationEvent that ChangeNameActivity posts as a sticky event
 * after a successful rename. Clicks open the profile editor, a help page chosen by the stored role
 * id, or the about screen. The exit button asks for confirmation before clearing the stored login
 * and returning to the login screen. MyFragment_ViewBinding wires the views and routes each bound
 * click into onViewClicked.
 */
package pvvm.apk.ui.My;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pvvm.apk.common.MyLazyFragment;
import pvvm.apk.helper.ActivityStackManager;
import pvvm.apk.helper.SPUtils;
import pvvm.apk.ui.My.change.ChangeIFMTActivity;
import pvvm.apk.ui.event.informationEvent;
import pvvm.apk.ui.home.HomeActivity;
import pvvm.apk.ui.login.LoginActivity;
import pvvm.apk.ui.webview.WebActivity;
import pvvm.apk.widget.EvvmMsgDiago;

import vvm.apk.R;

public class MyFragment extends MyLazyFragment<HomeActivity> {
    @BindView(R.id.my_img_head)
    ImageView myImgHead;
    @BindView(R.id.my_tv_name)
    TextView myTvName;
    private List<String> logOutList = new ArrayList<>();

    public static MyFragment newInstance() {
        return new MyFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_fragment;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        String user_name = (String) SPUtils.get("USER_NAME", "");
        // An empty or missing name leaves the layout's own text in the label instead of showing a
        // blank.
        if (!TextUtils.isEmpty(user_name)){
            myTvName.setText(user_name);
        }
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    public boolean isStatusBarEnabled() {
        // Returns the opposite of the base class's answer, so this page inverts whatever
        // MyLazyFragment does by default for the status bar.
        return !super.isStatusBarEnabled();
    }

    /**
     * With sticky delivery, a rename finished before this page subscribed is still handed over
     * once it subscribes. MAIN delivery keeps the TextView update on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(informationEvent event) {
        // Taken once: a changed name is kept in USER_NAME, and the next user's page starts from that.
        EventBus.getDefault().removeStickyEvent(event);
        myTvName.setText(event.name);
    }

    @OnClick({R.id.my_sb_information, R.id.sb_setting_explain, R.id.sb_setting_about, R.id.my_btn_exit, R.id.my_img_head})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_sb_information:
                startActivity(ChangeIFMTActivity.class);
                break;
            case R.id.sb_setting_explain:
                Intent intent = new Intent(getActivity(), WebActivity.class);
                // The page name is the stored USER_ROLEID followed by .html. With no stored role,
                // the default "2" gives 2.html, and string concatenation turns the returned value
                // into text.
                intent.putExtra("WebViewUrl", "http://app-api.example:8080/" + SPUtils.get("USER_ROLEID", "2") + ".html");
                intent.putExtra("Title", "使用说明");
                startActivity(intent);
                break;
            case R.id.sb_setting_about:
                startActivity(AboutActivity.class);
                break;
            case R.id.my_btn_exit:
                new EvvmMsgDiago.Builder(getActivity())
                        .setTitle("您确定要退出吗？")
                        .setConfirm("确定")
                        .setCancel("取消")
                        .setListener(new EvvmMsgDiago.OnListener() {
                            @Override
                            public void onConfirm(Dialog dialog) {
                                // The login screen is started first. Its class is then handed to
                                // finishAllActivities, once SPUtils.logout has cleared the stored
                                // data.
                                startActivity(LoginActivity.class);
                                // 清除登录的数据
                                SPUtils.logout();

                                ActivityStackManager.getInstance().finishAllActivities(LoginActivity.class);

                            }

                            @Override
                            public void onCancel(Dialog dialog) {
                            }
                        }).show();
                break;
        }
    }
}
