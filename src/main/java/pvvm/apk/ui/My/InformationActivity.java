/*
 * Screen for editing the user's profile. It prefills name, phone and email from stored
 * preferences. It requests a verification code for the phone and submits phone, name, code,
 * password and email to the presenter, accepting only a phone that is exactly 11 characters long.
 * On success it stores the MD5 of the trimmed password, the name and the email, posts a sticky
 * name event on EventBus, shows a completion dialog and closes after one second.
 */
package pvvm.apk.ui.My;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.dialog.ToastDialog;
import com.hjq.widget.CountdownView;

import org.greenrobot.eventbus.EventBus;

import pvvm.apk.helper.InputTextHelper;
import pvvm.apk.helper.MD5;
import pvvm.apk.helper.SPUtils;
import pvvm.apk.mvp.MvpActivity;
import pvvm.apk.ui.My.information.InformationContract;
import pvvm.apk.ui.My.information.InformationPresenter;
import pvvm.apk.ui.bean.VerificationCodeBean;
import pvvm.apk.ui.event.informationEvent;

import vvm.apk.R;

public class InformationActivity extends MvpActivity<InformationPresenter> implements InformationContract.View{
    @BindView(R.id.information_et_name)
    EditText informationEtName;
    @BindView(R.id.information_et_phone)
    TextView informationEtPhone;
    @BindView(R.id.information_et_code)
    EditText informationEtCode;
    @BindView(R.id.cv_information_countdown)
    CountdownView cvInformationCountdown;
    @BindView(R.id.information_et_pwd)
    EditText informationEtPwd;
    @BindView(R.id.information_et_email)
    EditText informationEtEmail;
    @BindView(R.id.forget_btn_login)
    Button forgetBtnLogin;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_information;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_information_title;
    }

    @Override
    protected void initView() {
        // Hands the submit button and the five input views to InputTextHelper together, so all
        // five are registered against that one button.
        new InputTextHelper.Builder(this)
                .setMain(forgetBtnLogin)
                .addView(informationEtName)
                .addView(informationEtPhone)
                .addView(informationEtCode)
                .addView(informationEtPwd)
                .addView(informationEtEmail)
                .build();

        // All three preference reads default to empty strings, so missing values leave their
        // fields blank.
        String registerUserEmail = (String) SPUtils.get("USER_EMAIL", "");
        String registerUserCallnum = (String) SPUtils.get("USER_CALLNUM", "");
        String registerUserName = (String) SPUtils.get("USER_NAME", "");
        informationEtPhone.setText(registerUserCallnum);
        informationEtEmail.setText(registerUserEmail);
        informationEtName.setText(registerUserName);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected InformationPresenter createPresenter() {
        return new InformationPresenter();
    }

    @Override
    public void informationError(String error) {
             toast(error);
    }

    @Override
    public void informationSuccess(VerificationCodeBean data) {
           //保存密码
        SPUtils.put("USER_PWD", ""+MD5.GetMD5Code(informationEtPwd.getText().toString().trim()));
        // Name and email are read from the form when the response arrives, not from the response
        // itself. Whatever the fields hold at that moment is what gets stored. The password stored
        // just above is only the MD5 hash of its trimmed text.
        SPUtils.put("USER_NAME",""+informationEtName.getText().toString());
        SPUtils.put("USER_EMAIL", informationEtEmail.getText().toString());
        // A sticky post keeps the latest informationEvent, so a subscriber that registers later
        // still receives the new name.
        EventBus.getDefault().postSticky(new informationEvent(""+informationEtName.getText().toString()));
        new ToastDialog.Builder(this)
                .setType(ToastDialog.Type.FINISH)
                .setMessage("完成")
                .show();
        //延迟显示
        postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);

    }

    @Override
    public void getCodeError(String error) {
        toast(error);
    }

    @Override
    public void getCodeSuccess(VerificationCodeBean data) {
        toast(getString(R.string.common_send_code_succeed));
    }

    @OnClick({R.id.cv_information_countdown, R.id.forget_btn_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cv_information_countdown:
                // Only a length of exactly 11 characters is accepted. For any other length,
                // resetState is called on the countdown view and an error toast is shown instead
                // of requesting a code.
                if (informationEtPhone.getText().toString().length() != 11){
                    cvInformationCountdown.resetState();
                    toast(getString(R.string.common_phone_input_error));
                }else {
                    //验证码的获取
                    getPresenter().getCode(informationEtPhone.getText().toString(), 2);
                }
                break;
            case R.id.forget_btn_login:
                // Submit applies the same 11-character phone check; the other fields are not
                // checked here.
                if (informationEtPhone.getText().toString().length() != 11){
                    toast(getString(R.string.common_phone_input_error));
                }else{
                    // The argument order is phone, name, code, password, email. All values are
                    // sent untrimmed.
                    getPresenter().information(informationEtPhone.getText().toString(),
                            informationEtName.getText().toString(), informationEtCode.getText().toString(), informationEtPwd.getText().toString(), informationEtEmail.getText().toString());

                }
                break;
        }
    }
}
