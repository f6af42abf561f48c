/*
 * Screen that shows a review result chosen by the integer LoginStatusCode intent extra. Status 6
 * reveals an agreement row whose checkbox gates the confirm button and whose label carries a
 * clickable span that opens a protocol dialog; confirming sends agreeProtocol to the presenter.
 * For statuses 3 and 4 the confirm button only closes the screen. Status 4 also asks the presenter
 * for a failure reason to fill a message view, and shows a second button that reopens
 * authentication with the stored user id.
 */
package pvvm.apk.ui.My;

import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.base.BaseDialog;
import com.hjq.base.BaseDialogFragment;
import com.hjq.dialog.ToastDialog;

import pvvm.apk.helper.SPUtils;
import pvvm.apk.mvp.MvpActivity;
import pvvm.apk.ui.My.examine.ExamineContract;
import pvvm.apk.ui.My.examine.ExaminePresenter;
import pvvm.apk.ui.bean.VerificationCodeBean;
import pvvm.apk.ui.login.AuthenticationActivity;

import vvm.apk.R;

public class ExamineActivity extends MvpActivity<ExaminePresenter> implements ExamineContract.View{

    @BindView(R.id.examine_iv)
    ImageView examineIv;
    @BindView(R.id.examine_tv)
    TextView examineTv;
    @BindView(R.id.examine_cb_agree)
    CheckBox examineCbAgree;
    @BindView(R.id.examine_tv_protocol)
    TextView examineTvProtocol;
    @BindView(R.id.examine_btn_true)
    Button examineBtnTrue;
    @BindView(R.id.examine_ll)
    LinearLayout examineLl;
    @BindView(R.id.examine_msg)
    TextView examineMsg;
    @BindView(R.id.examine_btn_exit)
    Button examineBtnExit;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_examine;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected void initView() {
        // Starts disabled so that status 6 needs the agreement checkbox. The switch below
        // re-enables it for statuses 3 and 4. Any other status leaves it disabled, and only the
        // checkbox listener can enable it.
        examineBtnTrue.setEnabled(false);
       toProtocol();
       getBtnStact();
        // Defaults to 0 when the extra is absent. 0 matches no case, so the layout's default
        // visibility and texts stay untouched.
        loginStatusCode = getIntent().getIntExtra("LoginStatusCode", 0);
        switch (loginStatusCode){
            case 6:
                examineIv.setVisibility(View.VISIBLE);
                examineLl.setVisibility(View.VISIBLE);
                examineTv.setText("恭喜你审核通过");
                examineBtnTrue.setText("确定");
                break;
            case 3:
                examineIv.setVisibility(View.INVISIBLE);
                examineLl.setVisibility(View.INVISIBLE);
                examineTv.setText("您的账号正在审核中，请耐心等待");
                examineBtnTrue.setText("退出");
                examineBtnTrue.setEnabled(true);
                break;
            case 4:
                examineIv.setVisibility(View.INVISIBLE);
                examineLl.setVisibility(View.INVISIBLE);
                examineTv.setText("您的申请未通过审核");
                examineBtnExit.setVisibility(View.VISIBLE);
                examineBtnTrue.setText("退出");
                examineMsg.setVisibility(View.VISIBLE);
                examineBtnTrue.setEnabled(true);
                // The user id is read with an empty-string default. examineMsg, made visible just
                // above, is the view that failureReasonsSuccess fills. failureReasonsError shows a
                // toast instead.
                String userId = (String) SPUtils.get("USER_ID", "");
                //失败原因查询
                getPresenter().failureReasons(userId);
                break;
        }
    }
    /**
     * Wraps part of the protocol label's current text in a blue, non-underlined ClickableSpan.
     * Tapping it opens a dialog showing the agreement string resource rendered from HTML; the
     * close icon dismisses it, and the show, cancel and dismiss listeners do nothing.
     */
    private void toProtocol(){
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // 显示协议对话框
                new BaseDialogFragment.Builder<>(getActivity())
                        .setContentView(R.layout.dialog_agree)
                        .setAnimStyle(BaseDialog.AnimStyle.SCALE)
                        .setText(R.id.agree_msg, Html.fromHtml(getString(R.string.agreement)))
                        .setOnClickListener(R.id.agree_canale, new BaseDialog.OnClickListener<ImageView>() {
                            @Override
                            public void onClick(BaseDialog dialog, ImageView view) {
                                dialog.dismiss();
                            }
                        })
                        .addOnShowListener(new BaseDialog.OnShowListener() {

                            @Override
                            public void onShow(BaseDialog dialog) {
                            }
                        })
                        .addOnCancelListener(new BaseDialog.OnCancelListener() {
                            @Override
                            public void onCancel(BaseDialog dialog) {
                            }
                        })
                        .addOnDismissListener(new BaseDialog.OnDismissListener() {
                            @Override
                            public void onDismiss(BaseDialog dialog) {
                            }
                        })
                        .show();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                //字体变蓝，去除下划线
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false);
            }
        };
        String tiaokuan = examineTvProtocol.getText().toString();
        SpannableStringBuilder span = new SpannableStringBuilder(tiaokuan);
        // The end index 14 is exclusive, so characters 9 through 13 (five in total) become the
        // link. The label text must be at least 14 characters long, or setSpan throws
        // IndexOutOfBoundsException. If the label string changes, both bounds need to change with
        // it.
        span.setSpan(clickableSpan,9, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without the LinkMovementMethod set next, the TextView does not pass touches to the
        // ClickableSpan, so the link would not respond.
        examineTvProtocol.setText(span);
        //记得添加这句
        examineTvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
    }
    /**
     * Mirrors the agreement checkbox onto the confirm button: checked enables it, unchecked
     * disables it.
     */
    private void getBtnStact(){
        examineCbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
               if(b){
                   examineBtnTrue.setEnabled(true);
               }else {
                   examineBtnTrue.setEnabled(false);
               }
            }
        });
    }
    @OnClick({R.id.examine_btn_true, R.id.examine_btn_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.examine_btn_true:
                // Only status 6 submits the agreement. For 3, 4 or any other status, this button
                // just closes the screen.
                if(loginStatusCode==6){
                    String userId = (String) SPUtils.get("USER_ID", "");
                    getPresenter().agreeProtocol(""+userId);
                }else {
                    finish();
                }
                break;
            case R.id.examine_btn_exit:
                // Passes the stored user id to AuthenticationActivity under the registerUserId
                // extra, then finishes, so going back does not return to this screen.
                Intent intent = new Intent(this, AuthenticationActivity.class);
                String userId = (String) SPUtils.get("USER_ID", "");
                intent.putExtra("registerUserId", ""+userId);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected ExaminePresenter createPresenter() {
        return new ExaminePresenter();
    }
    /**
     * Set once in initView from the intent. onViewClicked reads it to choose between submitting
     * the agreement and closing.
     */
    private int loginStatusCode;
    @Override
    public void agreeError(String error) {
           toast(error);
    }

    @Override
    public void agreeSuccess(VerificationCodeBean data) {
        // Shows a completion dialog first. After 500 ms it toasts a prompt to log in and finishes,
        // so the dialog appears before the screen closes.
        new ToastDialog.Builder(this).setType(ToastDialog.Type.FINISH).setMessage("完成").show();
        //延迟显示
        postDelayed(new Runnable() {
            @Override
            public void run() {
                toast("认证成功，请进行登录");
                finish();
            }
        }, 500);
    }

    @Override
    public void failureReasonsError(String error) {
        toast(error);

    }

    @Override
    public void failureReasonsSuccess(VerificationCodeBean data) {
        // Displays the text form of the response's data payload as the failure reason.
        examineMsg.setText(data.getData().toString());
        //获取失败原因
    }
}
