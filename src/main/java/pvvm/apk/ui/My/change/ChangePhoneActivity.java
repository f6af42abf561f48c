/*
 * Lets a signed-in user change the account's phone number after confirming with a verification
 * code. The countdown view requests a code for the number stored at login, and the submit button
 * sends the newly typed number and the code through InformationPresenter with the other profile
 * arguments left null. Success shows a dialog, then logs the user out and returns to the login
 * screen; failures are shown as toasts.
 */
package pvvm.apk.ui.My.change;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.dialog.ToastDialog;
import com.hjq.widget.CountdownView;

import pvvm.apk.helper.ActivityStackManager;
import pvvm.apk.helper.InputTextHelper;
import pvvm.apk.helper.SPUtils;
import pvvm.apk.mvp.MvpActivity;
import pvvm.apk.ui.My.information.InformationContract;
import pvvm.apk.ui.My.information.InformationPresenter;
import pvvm.apk.ui.bean.VerificationCodeBean;
import pvvm.apk.ui.login.LoginActivity;

import vvm.apk.R;

public class ChangePhoneActivity extends MvpActivity<InformationPresenter>
        implements InformationContract.View {
    private String usercallnum;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_information_title;
    }
    @BindView(R.id.forget_et_phone)
    EditText forgetEtPhone;
    @BindView(R.id.cv_password_forget_countdown)
    CountdownView cvPasswordForgetCountdown;
    @BindView(R.id.forget_btn_login)
    Button forgetBtnLogin;
    @BindView(R.id.information_et_code)
    EditText informationEtCode;

    @Override
    protected void initView() {
        new InputTextHelper.Builder(this)
                .setMain(forgetBtnLogin)
                .addView(forgetEtPhone)
                .addView(informationEtCode)
                .build();
    }

    @Override
    protected void initData() {
        // Empty string when no number was stored, which is then what getCode receives.
        usercallnum = (String) SPUtils.get("USER_CALLNUM", "");
    }


    @OnClick({R.id.cv_password_forget_countdown, R.id.forget_btn_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cv_password_forget_countdown:
                // The code goes to the stored current number, not the one typed into
                // forgetEtPhone.
                getPresenter().getCode(usercallnum, 2);
                break;
            case R.id.forget_btn_login:
                // Null name, password and email are passed, so only the number and code are
                // supplied; the typed number is sent untrimmed.
                getPresenter().information(forgetEtPhone.getText().toString(), null, informationEtCode.getText().toString(), null, null);
                break;
        }
    }

    @Override
    protected InformationPresenter createPresenter() {
        return new InformationPresenter();
    }

    @Override
    public void informationError(String msg) {
        toast(msg);
    }

    @Override
    public void informationSuccess(VerificationCodeBean bean) {
        new ToastDialog.Builder(this)
                .setType(ToastDialog.Type.FINISH)
                .setMessage("修改成功，请重新登录")
                .show();
        // Same logout sequence as after a password change: after 2000 ms the login screen opens,
        // saved login data is cleared and other activities are finished.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(LoginActivity.class);
                SPUtils.logout();
                ActivityStackManager.getInstance()
                        .finishAllActivities(LoginActivity.class);
            }
        }, 2000);
    }

    @Override
    public void getCodeError(String msg) {

        toast(msg);
    }

    @Override
    public void getCodeSuccess(VerificationCodeBean bean) {
        toast(getString(R.string.common_send_code_succeed));
    }
}
