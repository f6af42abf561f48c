/*
 * Shows the stored name, e-mail and phone number in setting rows, with a masked password row, and
 * opens a separate editing screen for each of the four rows. initView reads the values from
 * preferences. onRestart runs initView again when the user comes back, so the rows show what
 * ChangeNameActivity or ChangeEmailActivity wrote to USER_NAME or USER_EMAIL.
 */
package pvvm.apk.ui.My.change;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.widget.SettingBar;

import pvvm.apk.common.MyActivity;
import pvvm.apk.helper.SPUtils;

import vvm.apk.R;

/**
 * 修改个人信息
 */
public class ChangeIFMTActivity extends MyActivity {


    @BindView(R.id.change_setting_name)
    SettingBar changeSettingName;

    @BindView(R.id.change_setting_pwd)
    SettingBar changeSettingPwd;

    @BindView(R.id.change_setting_email)
    SettingBar changeSettingEmail;

    @BindView(R.id.change_setting_phone)
    SettingBar changeSettingPhone;
    // 用户邮箱
    private String user_email;
    // 用户名
    private String user_name;
    // 用户手机号
    private String usercallnum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_ifmt;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_information_title;
    }

    @Override
    protected void initView() {
        // Each value defaults to empty. An empty value leaves whatever text the row already shows.
        user_email = (String) SPUtils.get("USER_EMAIL", "");
        user_name = (String) SPUtils.get("USER_NAME", "");
        usercallnum = (String) SPUtils.get("USER_CALLNUM", "");
        if (!TextUtils.isEmpty(user_name)){
            changeSettingName.setLeftText(user_name);
        }
        // The password row always shows ten asterisks; the stored password is never read in this
        // class.
        changeSettingPwd.setLeftText("**********");
        if (!TextUtils.isEmpty(user_email)){
            changeSettingEmail.setLeftText(user_email);
        }
        if (!TextUtils.isEmpty(usercallnum)){
            changeSettingPhone.setLeftText(usercallnum);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // a child screen may have stored a new e-mail or name
        initView();
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.change_setting_name, R.id.change_setting_pwd, R.id.change_setting_email, R.id.change_setting_phone})
    public void onViewClicked(View view) {
        // No data is passed to the opened screens; ChangeNameActivity and ChangeEmailActivity read
        // the same preferences themselves.
        switch (view.getId()) {
            case R.id.change_setting_name:
                startActivity(ChangeNameActivity.class);
                break;
            case R.id.change_setting_email:
                startActivity(ChangeEmailActivity.class);
                break;
            case R.id.change_setting_pwd:
                startActivity(ChangePWDActivity.class);
                break;
            case R.id.change_setting_phone:
                startActivity(ChangePhoneActivity.class);
                break;
        }
    }
}
