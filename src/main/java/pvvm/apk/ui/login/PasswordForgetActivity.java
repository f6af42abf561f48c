/*
 * Password reset screen: the user enters a phone number, an SMS code and the new password twice.
 * The work goes to FindpwdPresenter, whose results come back through the four contract callbacks.
 * Both clickable views first require an 11-character phone number. A successful reset closes the
 * screen so the user can log in again.
 */
package pvvm.apk.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.widget.CountdownView;

import pvvm.apk.helper.InputTextHelper;
import pvvm.apk.mvp.MvpActivity;
import pvvm.apk.ui.bean.VerificationCodeBean;
import pvvm.apk.ui.login.findpwd.FindpwdContract;
import pvvm.apk.ui.login.findpwd.FindpwdPresenter;

import vvm.apk.R;

/**
 * desc   : 找回密码
 */
public class PasswordForgetActivity extends MvpActivity<FindpwdPresenter> implements FindpwdContract.View {

    /**
     * Clicking this view requests a code. Its state is reset when the phone number is rejected.
     */
    @BindView(R.id.cv_password_forget_countdown)
    CountdownView cvPasswordForgetCountdown;
    @BindView(R.id.forget_et_phone)
    EditText forgetEtPhone;
    @BindView(R.id.forget_et_pwd)
    EditText forgetEtPwd;
    @BindView(R.id.forget_et_pwdAgain)
    EditText forgetEtPwdAgain;
    @BindView(R.id.forget_et_code)
    EditText forgetEtCode;
    @BindView(R.id.forget_btn_login)
    Button forgetBtnLogin;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_password_forget;
    }

    @Override
    protected int getTitleId() {
        // Id of the toolbar view that serves as this screen's title bar.
        return R.id.tb_password_forget_title;
    }

    @Override
    protected void initView() {
        // Registers the submit button with all four input fields through InputTextHelper.
        new InputTextHelper.Builder(this)
                .setMain(forgetBtnLogin)
                .addView(forgetEtPhone)
                .addView(forgetEtCode)
                .addView(forgetEtPwd)
                .addView(forgetEtPwdAgain)
                .build();
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.cv_password_forget_countdown, R.id.forget_btn_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cv_password_forget_countdown:
                // Checks the untrimmed length. The code request uses type 2, where the login
                // screen uses 1.
                if (forgetEtPhone.getText().toString().length()==11) {
                    getPresenter().getCode(forgetEtPhone.getText().toString().trim(), 2);
                }else {
                    // Resets the countdown view's state before the error toast is shown.
                    cvPasswordForgetCountdown.resetState();
                    toast(getString(R.string.common_phone_input_error));
                }
                break;
            case R.id.forget_btn_login:
                if (forgetEtPhone.getText().toString().length()==11) {
                    // The two password fields are compared as typed but sent trimmed: "pass1 " in
                    // both fields matches, and "pass1" is sent.
                    if (forgetEtPwd.getText().toString().equals(forgetEtPwdAgain.getText().toString())) {
                        // The phone text is passed as typed, while the code request above trims
                        // it.
                        getPresenter().findpwd(forgetEtPhone.getText().toString(), forgetEtPwd.getText().toString().trim(), forgetEtCode.getText().toString().trim());
                    } else {
                        toast(getString(R.string.register_password_input_error));
                    }
                } else {
                    toast(getString(R.string.common_phone_input_error));
                }
                break;
        }
    }

    @Override
    protected FindpwdPresenter createPresenter() {
        return new FindpwdPresenter();
    }

    @Override
    public void findpwdError(String errorMsg) {
        toast(errorMsg);
    }

    @Override
    public void findpwdSuccess(VerificationCodeBean verificationCodeBean) {
        // finish returns the user to the previous screen to log in with the new password.
        toast("\u5bc6\u7801\u4fee\u6539\u6210\u529f\uff0c\u8bf7\u91cd\u65b0\u8fdb\u884c\u767b\u5f55");
        finish();
    }

    @Override
    public void getCodeError(String errorMsg) {
        // Only shows the message; the countdown view is not reset here.
        toast(errorMsg);
    }

    @Override
    public void getCodeSuccess(VerificationCodeBean verificationCodeBean) {
        toast(getString(R.string.common_send_code_succeed));
    }
}
