/*
 * Lets the user change the stored display name after confirming with a code requested for the
 * stored phone number. It follows the same flow as ChangeEmailActivity, except the form holds the
 * name and the request takes the e-mail from preferences. On success, the name is saved to
 * USER_NAME and posted as a sticky informationEvent, which MyFragment uses to update its label.
 * The screen then closes after one second.
 */
package pvvm.apk.ui.My.change;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.dialog.ToastDialog;
import com.hjq.widget.CountdownView;

import org.greenrobot.eventbus.EventBus;

import pvvm.apk.helper.InputTextHelper;
import pvvm.apk.helper.SPUtils;
import pvvm.apk.mvp.MvpActivity;
import pvvm.apk.ui.My.information.InformationContract;
import pvvm.apk.ui.My.information.InformationPresenter;
import pvvm.apk.ui.bean.VerificationCodeBean;
import pvvm.apk.ui.event.informationEvent;

import vvm.apk.R;

public class ChangeNameActivity extends MvpActivity<InformationPresenter> implements InformationContract.View {


    @BindView(R.id.information_et_name)
    EditText informationEtName;
    @BindView(R.id.information_et_code)
    EditText informationEtCode;
    @BindView(R.id.cv_password_forget_countdown)
    CountdownView cvPasswordForgetCountdown;
    @BindView(R.id.forget_btn_login)
    Button forgetBtnLogin;

    // 用户手机号
    private String usercallnum;
    // 用户邮箱
    private String user_email;
    // 用户名
    private String user_name;
    // 用户密码
    private String user_pwd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_name;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_information_title;
    }

    @Override
    protected void initView() {
        new InputTextHelper.Builder(this)
                .setMain(forgetBtnLogin)
                .addView(informationEtName)
                .addView(informationEtCode)
                .build();
    }

    @Override
    protected void initData() {
        usercallnum = (String) SPUtils.get("USER_CALLNUM", "");
        user_email = (String) SPUtils.get("USER_EMAIL", "");
        user_name = (String) SPUtils.get("USER_NAME", "");
        user_pwd = (String) SPUtils.get("USER_PWD", "");
        // Prefills the form with the current name, so confirming without edits resubmits the same
        // name.
        informationEtName.setText(""+user_name);
    }

    @OnClick({R.id.cv_password_forget_countdown, R.id.forget_btn_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cv_password_forget_countdown:
                // Same request as ChangeEmailActivity: a code for the stored phone number with
                // type 2.
                getPresenter().getCode(usercallnum,2);
                break;
            case R.id.forget_btn_login:
                // Only the name and code come from the form. Phone, password and e-mail are the
                // values initData read from preferences.
                getPresenter().information(usercallnum, informationEtName.getText().toString(), informationEtCode.getText().toString(), user_pwd, user_email);
                break;
        }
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
        // The field is read again when the reply arrives. It is saved before the event is posted,
        // so the preference and the user page receive the same text.
        SPUtils.put("USER_NAME", informationEtName.getText().toString() + "");
        // Posted as sticky, so MyFragment still receives the new name if it subscribes only after
        // this post.
        EventBus.getDefault().postSticky(new informationEvent(informationEtName.getText().toString() + ""));
        new ToastDialog.Builder(this)
                .setType(ToastDialog.Type.FINISH)
                .setMessage("完成")
                .show();
        // The 1000 ms delay keeps the finish dialog visible for one second before the activity
        // closes.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                ChangeNameActivity.this.finish();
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
}
