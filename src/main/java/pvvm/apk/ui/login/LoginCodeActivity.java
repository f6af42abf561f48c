/*
 * Runs a phone-number login screen. On start it shows a consent dialog unless the stored "isTrue"
 * value is something other than empty or "false", requests camera, storage and location
 * permissions, and jumps to ReadingActivity if a phone or password is already stored. Clicks check
 * for an 11-character phone number and pass the work to LoginPresenter, which answers through
 * loginSuccess, loginError, getCodeSuccess and getCodeError. A successful login writes the user's
 * data to SPUtils and picks the next screen from the GUIDE_DOCTOR flag. The isShowDialog field
 * links the consent dialog to back-key handling, and the TimeUtils countdown on loginTvForgetpwd
 * is started, resumed and stopped from several callbacks.
 */
package pvvm.apk.ui.login;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.IBinder;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.base.BaseDialog;
import com.hjq.base.BaseDialogFragment;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.hjq.widget.ClearEditText;
import com.tianma.netdetector.lib.NetworkType;

import java.util.List;

import pvvm.apk.helper.InputTextHelper;
import pvvm.apk.helper.SPUtils;
import pvvm.apk.helper.SoftKeyBoardListener;
import pvvm.apk.mvp.MvpActivity;
import pvvm.apk.ui.bean.LoginBean;
import pvvm.apk.ui.bean.VerificationCodeBean;
import pvvm.apk.ui.home.FactorAdminActivity;
import pvvm.apk.ui.home.FactoryOperatorActivity;
import pvvm.apk.ui.home.HomeActivity;
import pvvm.apk.ui.launcher.guide.GuideActivity;
import pvvm.apk.ui.login.login.LoginContract;
import pvvm.apk.ui.login.login.LoginPresenter;
import pvvm.apk.ui.vaccination.ReadingActivity;
import pvvm.apk.ui.webview.AgreementActrvity;
import pvvm.apk.widget.TimeUtils;

import vvm.apk.R;

/**
 * Acts as the LoginContract view: the presenter created in createPresenter calls back into the
 * four contract methods below.
 */
public class LoginCodeActivity extends MvpActivity<LoginPresenter> implements LoginContract.View {

    @BindView(R.id.login_et_phone)
    ClearEditText loginEtPhone;
    @BindView(R.id.login_et_pwd)
    ClearEditText loginEtPwd;
    @BindView(R.id.login_tv_forgetpwd)
    TextView loginTvForgetpwd;
    @BindView(R.id.login_btn_login)
    Button loginBtnLogin;
    @BindView(R.id.login_tv_goregist)
    TextView loginTvGoregist;
    @BindView(R.id.login_scrollview)
    ScrollView loginScrollview;
    /**
     * Both are set in onViewClicked and read later in loginSuccess, which stores them. loginCode
     * holds the trimmed text of loginEtPwd.
     */
    private String userPhone, loginCode;
    /**
     * Countdown length in seconds. It is set to 60 when a code is requested and reused by
     * onRestart to resume the countdown.
     */
    private int secondTime;
    static int count = 10;
    @BindView(R.id.examine_cb_agree)
    CheckBox examineCbAgree;
    @BindView(R.id.examine_tv_protocol)
    TextView examineTvProtocol;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. It starts at 0, so
     * the first press always counts as more than 2000 ms since the last one.
     */
    private long mExitTime;
    //是否需要显示对话框标志位
    private String isShowDialog = "visibility";
    @Override
    protected int getLayoutId() {

        return R.layout.activity_login_code;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected void initView() {
        // SPUtils.get returns an Object compared with equals. The default "" means nothing was
        // stored, "false" means refused, and only a stored "true" (written by the agree button)
        // keeps the dialog from opening.
        boolean agreementUnset = SPUtils.get("isTrue","").equals("");
        boolean agreementRefused = SPUtils.get("isTrue","").equals("false");
        if(agreementUnset|agreementRefused)
        showDialogAgreement();
        new InputTextHelper.Builder(this)
                .setMain(loginBtnLogin)
                .addView(loginEtPhone)
                .addView(loginEtPwd)
                .build();
        //点击非编辑模式下隐藏键盘
        loginScrollview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getCurrentFocus can be null; isShouldHideKeyboard returns false for null, so the
                // token is only read from a real focused view.
                View currentFocus = getCurrentFocus();
                if (isShouldHideKeyboard(currentFocus, event)) {
                    hideKeyboard(currentFocus.getWindowToken());
                }
                // Returning false leaves the touch unconsumed, so the ScrollView still scrolls
                // normally.
                return false;
            }
        });

        // 设置软键盘监听器
        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {//键盘弹出监听

                // Scrolls down by half the reported keyboard height, e.g. a 800 px keyboard moves
                // the content to y = 400.
                loginScrollview.smoothScrollTo(0, height / 2);
            }

            @Override
            public void keyBoardHide(int height) {//键盘关闭监听

                loginScrollview.smoothScrollTo(0, 0);
            }
        });

        //checkbox监听

        getBtnStact();
        // Uses examineTvProtocol, so it must run after the views are bound.
        toProtocol();

    }

    @Override
    protected void onResume() {
        super.onResume();
        getPackageName();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Compares the label with a fixed string. When they differ, the countdown is restarted
        // through TimeUtils with first argument false and the secondTime last set in
        // onViewClicked.
        if (!loginTvForgetpwd.getText().toString().equals("\u83b7\u53d6\u9a8c\u8bc1\u7801")) {
            //倒计时结束前切换首页计时多久继续执行
            TimeUtils.startCountdown(false, secondTime, loginTvForgetpwd);
        }
    }

    @Override
    protected void initData() {
        // Permissions are requested before the stored-login check below, whatever the outcome of
        // that check.
        getPermissions();
        String phone = (String) SPUtils.get("USER_PHONE", "");
        String userPwd = (String) SPUtils.get("USER_PWD", "");
        // Either a stored phone or a stored password is enough to skip this screen. Both are
        // written in loginSuccess, so a user who logged in once goes straight to ReadingActivity,
        // and finish removes this screen from the back stack.
        if (!TextUtils.isEmpty(phone) || !TextUtils.isEmpty(userPwd)) {
            startActivity(ReadingActivity.class);
            finish();
        }

    }

    /**
     * The grant and deny callbacks are empty, so the result of the request changes nothing on this
     * screen.
     */
    private void getPermissions() {
        String[] permissions={
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };
        XXPermissions.with(this)
                // 申请多个权限
                .permission(permissions)
                // 设置权限回调
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {

                    }

                    @Override
                    public void noPermission(List<String> denied, boolean never) {

                    }
                });
    }

    @OnClick({R.id.login_btn_login, R.id.login_tv_forgetpwd, R.id.login_tv_goregist})
    public void onViewClicked(View view) {
        // Read on every click, including the register link, so the code-request branch sees the
        // current trimmed number.
        userPhone = loginEtPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.login_btn_login:
                // Checks the raw, untrimmed text for exactly 11 characters before the empty check
                // below.
                if (loginEtPhone.getText().toString().length() == 11) {
                    if (userPhone == null || userPhone.equals("")) {
                        toast("\u624b\u673a\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
                    }else{
                        loginCode = loginEtPwd.getText().toString().trim();
                        // The call is asynchronous. The result arrives in loginSuccess or
                        // loginError, and both call showComplete to end the loading state started
                        // on the next line.
                        getPresenter().login(userPhone, loginCode);
                        showLoading();
                    }
                } else {
                    toast(getString(R.string.common_phone_input_error));
                }
                break;
            case R.id.login_tv_forgetpwd:
                // Uses the trimmed number. The 60-second countdown starts before the request is
                // sent, and getCodeError stops it if the request fails. Type 1 is passed here; the
                // password reset screen passes 2.
                if (userPhone.length() == 11) {
                    secondTime = 60;
                    //倒计时
                    TimeUtils.startCountdown(true, secondTime, loginTvForgetpwd);
                    getPresenter().getCode(loginEtPhone.getText().toString().trim(), 1);
                } else {
                    toast(getString(R.string.common_phone_input_error));
                }
                break;
            case R.id.login_tv_goregist:

                // Opens registration without finish, so this screen stays underneath.
                startActivity(RegisterActivity.class);
                break;
        }
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void loginError(String errorMsg) {
        showComplete();
        toast(errorMsg);
        // Only when the message contains a fixed substring does the screen fall back to the role
        // id cached by an earlier loginSuccess. With no cached role, only the toast is shown.
        if (errorMsg.indexOf("\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u72b6\u6001") != -1) {
            String userRole = (String) SPUtils.get("USER_ROLEID", "");
            if (!TextUtils.isEmpty(userRole)) {
                // The stored value is the text of the role id written in loginSuccess. parseInt
                // throws NumberFormatException on text that is not a number.
                int roleId = Integer.parseInt(userRole);
                switch (roleId) {
                    case 2:
                        startActivityFinish(HomeActivity.class);
                        break;
                    case 3:
                        startActivityFinish(FactorAdminActivity.class);
                        break;
                    case 4:
                        // When checkGpsAndNfc returns false, the method returns without navigating
                        // and the user stays on this screen.
                        if (!checkGpsAndNfc())
                            return;
                        startActivityFinish(FactoryOperatorActivity.class);
                        break;
                    default:
                        // Any role other than 2, 3 or 4 gets a toast and no navigation.
                        toast("\u5f53\u524d\u7248\u672c\u4e0d\u652f\u6301\u672c\u89d2\u8272\u767b\u5f55");
                        break;
                }
            }
        }
    }

    @Override
    public void loginSuccess(LoginBean loginBean) {

        showComplete();
        LoginBean.DataBean userData = loginBean.getData();

        // Appending "" turns each value into text, so a null value is stored as "null". USER_NAME
        // is stored without this conversion.
        SPUtils.put("USER_ID", userData.getId() + "");
        SPUtils.put("USER_TOKEN", userData.getToken() + "");
        SPUtils.put("USER_PHONE", userPhone + "");
        // The verification code is saved as USER_PWD, and initData checks it to skip this screen
        // on the next launch.
        SPUtils.put("USER_PWD", loginCode + "");
        SPUtils.put("USER_ROLEID", userData.getRoleId() + "");
        SPUtils.put("USER_FACTORY_ID", userData.getCompanyId() + "");
        SPUtils.put("USER_NAME", userData.getUserName());
        SPUtils.put("PHONE_MODEL", userData.getPhoneModel() + "");

        SPUtils.put("USER_EMAIL", userData.getEmail() + "");
        SPUtils.put("USER_CALLNUM", userData.getTelephone() + "");
        guideOrLogin(userData.getRoleId());

    }

    @Override
    public void getCodeSuccess(VerificationCodeBean verificationCodeBean) {
        // Only logs. The countdown started in onViewClicked keeps running.
        Log.i("codeData", "getCodeSuccess");
    }

    @Override
    public void getCodeError(String errorMsg) {
        toast(errorMsg);
        // Stops the countdown so the user can request a code again straight away.
        TimeUtils.stopCountdown();
    }

    private void guideOrLogin(int roleId) {
        // Read as an int with default 0. Only the value 1 goes straight to ReadingActivity; any
        // other value sends the user through GuideActivity with the role id.
        int doctorIsGuide = (int) SPUtils.get("GUIDE_DOCTOR", 0);
        if (doctorIsGuide == 1) {
            startActivityFinish(ReadingActivity.class);
        } else {
            goToGuide(roleId);
        }
        // Runs after the next screen has been started, so the countdown does not outlive this
        // login.
        TimeUtils.stopCountdown();
    }

    private void goToGuide(int guideRoleId) {
        Intent intent = new Intent(this, GuideActivity.class);
        // GuideActivity reads the role from the "guideRoleId" extra.
        intent.putExtra("guideRoleId", guideRoleId);
        startActivityFinish(intent);
    }

    /**
     * 默认勾选同意协议
     */

    private void getBtnStact() {
        // Checked by default; nothing in onViewClicked reads the box.
        examineCbAgree.setChecked(true);
    }

    /**
     * 跳转协议
     */
    private void toProtocol() {
        // Tapping the span opens a dialog showing R.string.agreement parsed as HTML. The close
        // image inside it dismisses the dialog.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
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
                        }).addOnCancelListener(new BaseDialog.OnCancelListener() {
                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                }).addOnDismissListener(new BaseDialog.OnDismissListener() {
                    @Override
                    public void onDismiss(BaseDialog dialog) {

                    }
                })
                        .show();

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                //设置超链接颜色
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false);   //去掉下划线
                ds.clearShadowLayer();

            }
        };
        /**
         * 声明SpannableString(原字符)，设置要更改的字符样式
         * 设置监听，点击弹出协议对话框
         */
        String data = examineTvProtocol.getText().toString();

        SpannableStringBuilder sp = new SpannableStringBuilder(data);

        // Makes characters 8 to 13 clickable (the end index 14 is exclusive). The protocol label's
        // text must be at least 14 characters long, or setSpan throws IndexOutOfBoundsException.
        sp.setSpan(clickableSpan, 8, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置允许点击

        examineTvProtocol.setText(sp);

        // Without LinkMovementMethod the TextView never sends taps to the ClickableSpan.
        examineTvProtocol.setMovementMethod(LinkMovementMethod.getInstance());// 执行点击效果

    }

    // 点击输入框以外区域时隐藏键盘
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reacts only to the first touch of a gesture, so a drag does not hide the keyboard again
        // on every move.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, event)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch falls outside its
     * on-screen rectangle. The comparisons are strict, so edges count as outside: a field at left
     * 20 and width 300 treats x = 320 as outside.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    private void hideKeyboard(IBinder token) {
        // A null token means there is no window to hide the keyboard from, so nothing is done.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the shared countdown so it does not keep updating a label whose activity is gone.
        TimeUtils.stopCountdown();
    }

    /**
     * 弹出对话框
     * */
    private void showDialogAgreement() {
        // While the value is "show", exit() ignores the back key. The agree button sets it back to
        // "visibility".
        isShowDialog = "show";
        Dialog dialog = new Dialog(getActivity(), R.style.DialogTheme);
        View view = View.inflate(getActivity(), R.layout.dialog_agreement, null);
        TextView tvFalse, tvTrue;
        TextView tvAgrText;
        tvAgrText = view.findViewById(R.id.tv_agr_text);
        tvFalse = view.findViewById(R.id.tv_agr_false);
        tvTrue = view.findViewById(R.id.tv_agr_true);
        dialog.setContentView(view);
        // Together with setCancelable(false) below, neither an outside touch nor back closes the
        // dialog, so only the two buttons can end it.
        dialog.setCanceledOnTouchOutside(false); //触摸对话框以外区域不消失
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        // The dialog spans the full width and wraps its content height.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        dialog.setCancelable(false);
        String text = tvAgrText.getText().toString();
        //创建带颜色的字符串
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(text);
        //添加属性

        int startIndex = text.indexOf("\u300a");
        // The span starts at the first occurrence of a fixed marker character and runs for the
        // length of a fixed label string. If the marker is absent, indexOf gives -1 and setSpan
        // throws.
        int endIndex = startIndex + "\u300a\u7528\u6237\u534f\u8bae\u300b".length();

        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Opens AgreementActrvity with "name" set to "1"; the second span below sends "2".
                Toast.makeText(getActivity(), "\u300a\u7528\u6237\u534f\u8bae\u300b", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(getActivity(), AgreementActrvity.class);
                intent.putExtra("name", "1");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //设置 textview点击之后的颜色
                ds.setColor(getResources().getColor(R.color.text_01));
                //默认带下划线，我们不要所以false
                ds.setUnderlineText(false);
            }
        }, startIndex, endIndex, 0);

        //再创建个特别的
        int AddstartIndex = text.lastIndexOf("\u300a");
        // The second span starts at the last occurrence of the marker. If the text holds only one
        // marker, both spans start at the same index.
        int AddendIndex = AddstartIndex + "\u300a\u9690\u79c1\u653f\u7b56\u300b".length();
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getActivity(), "\u300a\u9690\u79c1\u653f\u7b56\u300b", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(getActivity(), AgreementActrvity.class);
                intent.putExtra("name", "2");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.text_01));
                ds.setUnderlineText(false);
            }
        }, AddstartIndex, AddendIndex, 0);
        //要让点击事件有效必须设置MovementMethod
        tvAgrText.setMovementMethod(LinkMovementMethod.getInstance());
        //将创建的 内容显示到textview上
        tvAgrText.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);

        //设置dialog的点击事件
        tvFalse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // isTrue is not written here, so the dialog appears again on the next launch, and
                // finish closes the login screen.
                Toast.makeText(getActivity(), "\u82e5\u4e0d\u540c\u610f\u672c\u9690\u79c1\u653f\u7b56\uff0c\u5f88\u9057\u61be\u6211\u4eec\u5c06\u65e0\u6cd5\u7ed9\u4f60\u63d0\u4f9b\u670d\u52a1", Toast.LENGTH_LONG).show();
                dialog.dismiss();
                finish();
            }
        });
        tvTrue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                isShowDialog = "visibility";
                // Storing "true" is what stops initView from showing the dialog on later launches.
                SPUtils.put("isTrue","true");
            }
        });
    }

    /**
     *监听返回键是否需要退出程序
     * */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 means holding the back key triggers exit() only once.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 连续按钮两次退出程序
     * */
    public void exit() {
        // Back does nothing while the consent dialog is flagged as shown.
        if (isShowDialog.equals("show")) {
            return;
        }
        // Two presses within 2000 ms quit. A first press at t records mExitTime; a press at t+1500
        // finishes and calls System.exit(0), which ends the process, while a press at t+2500 shows
        // the toast again and resets the time.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            Toast.makeText(this, "\u518d\u6309\u4e00\u6b21\u9000\u51fa\u5f53\u524d\u5e94\u7528\u7a0b\u5e8f", Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }

    @Override
    public void onNetConnected(NetworkType type) {

    }
}
