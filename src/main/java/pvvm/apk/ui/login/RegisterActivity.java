/*
 * Drives the registration screen: it checks the phone number and the matching passwords locally,
 * then asks RegisterPresenter to send a verification code or to register. The presenter answers
 * through the RegisterContract.View callbacks, which show toasts, reset the countdown on code
 * failure and close the screen after a successful registration. A loading state opened on submit
 * is closed by either registration callback.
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
import pvvm.apk.ui.login.register.RegisterContract;
import pvvm.apk.ui.login.register.RegisterPresenter;

import vvm.apk.R;

/**
 * desc   : 注册
 */
public class RegisterActivity extends MvpActivity<RegisterPresenter> implements RegisterContract.View {

    /**
     * Filled in by RegisterActivity_ViewBinding; each is null before binding and after unbind.
     */
    @BindView(R.id.register_et_phone)
    EditText registerEtPhone;
    @BindView(R.id.cv_register_countdown)
    CountdownView cvRegisterCountdown;
    @BindView(R.id.register_et_code)
    EditText registerEtCode;
    @BindView(R.id.register_et_pwd)
    EditText registerEtPwd;
    @BindView(R.id.register_et_pwdAgain)
    EditText registerEtPwdAgain;
    @BindView(R.id.register_btn_commit)
    Button registerBtnCommit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_register_title;
    }

    @Override
    protected void initView() {
        // Ties the commit button to the four inputs through InputTextHelper; how the button reacts
        // to their text lives in that helper.
        new InputTextHelper.Builder(this)
                .setMain(registerBtnCommit)
                .addView(registerEtPhone)
                .addView(registerEtCode)
                .addView(registerEtPwd)
                .addView(registerEtPwdAgain)
                .build();
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.cv_register_countdown, R.id.register_btn_commit})
    public void onViewClicked(View view) {
        // The phone is read and trimmed once for both branches; trimming is only at the ends, so
        // "138 0000 0000" keeps its inner spaces and has length 13.
        String phone = registerEtPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.cv_register_countdown:
                // Only the length is checked, exactly 11 characters; content such as letters is
                // not rejected here.
                if (phone.length() == 11) {
                    //3 = 注册验证码
                    getPresenter().getCode(phone, 3);
                } else {
                    // On a bad number the countdown is put back to its reset state before the
                    // error toast.
                    cvRegisterCountdown.resetState();
                    toast(getString(R.string.common_phone_input_error));
                }
                break;
            case R.id.register_btn_commit:
                if (phone.length() != 11) {
                    toast(getString(R.string.common_phone_input_error));
                    return;
                }
                // The two passwords are compared as typed, untrimmed; only the values sent to the
                // presenter below are trimmed.
                if (!registerEtPwd.getText().toString().equals(registerEtPwdAgain.getText().toString())) {
                    toast(getString(R.string.register_password_input_error));
                    return;
                }
                // Paired with showComplete in both registerSuccess and registerError, so every
                // register call ends the loading state.
                showLoading();
                getPresenter().register(phone, registerEtPwd.getText().toString().trim(), registerEtCode.getText().toString().trim());
                break;
        }
    }

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    @Override
    public void getCodeSuccess(VerificationCodeBean bean) {
        toast(getString(R.string.common_send_code_succeed));
    }

    @Override
    public void getCodeError(String msg) {
        // Resets the countdown after a failed send so the user can ask for a code again.
        cvRegisterCountdown.resetState();
        toast(msg);
    }

    @Override
    public void registerSuccess(VerificationCodeBean bean) {
        showComplete();
        toast("注册成功，请进行登录");
        // Closes the screen after success, returning to whatever screen opened it.
        finish();
    }

    @Override
    public void registerError(String msg) {
        showComplete();
        toast(msg);
    }
}
