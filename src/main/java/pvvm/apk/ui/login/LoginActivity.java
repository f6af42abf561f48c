/*
 * Runs the login screen. A tap on login checks the agreement box and the phone length, hashes the
 * password with MD5 and passes the phone and hash to the presenter, which answers through
 * loginSuccess or loginError. On start the screen requests runtime permissions and, when stored
 * credentials exist, logs in again with the saved hash. A status of 1 saves the profile to SPUtils
 * and routes by role id to a guide page or a role home screen; other statuses show a message or
 * open an examine or authentication page. Touches outside the focused field hide the keyboard, and
 * a span in the protocol text opens the agreement dialog.
 */
package pvvm.apk.ui.login;

import android.Manifest;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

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
import pvvm.apk.helper.MD5;
import pvvm.apk.helper.SPUtils;
import pvvm.apk.helper.SoftKeyBoardListener;
import pvvm.apk.mvp.MvpActivity;
import pvvm.apk.ui.My.ExamineActivity;
import pvvm.apk.ui.bean.LoginBean;
import pvvm.apk.ui.bean.VerificationCodeBean;
import pvvm.apk.ui.home.FactorAdminActivity;
import pvvm.apk.ui.home.FactoryOperatorActivity;
import pvvm.apk.ui.home.HomeActivity;
import pvvm.apk.ui.launcher.guide.GuideActivity;
import pvvm.apk.ui.login.login.LoginContract;
import pvvm.apk.ui.login.login.LoginPresenter;

import vvm.apk.R;

/**
 * Login results arrive through LoginContract.View callbacks; every path that calls showLoading is
 * closed by showComplete in loginSuccess or loginError.
 */
public class LoginActivity extends MvpActivity<LoginPresenter> implements LoginContract.View {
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
    @BindView(R.id.examine_cb_agree)
    CheckBox examineCbAgree;
    @BindView(R.id.examine_tv_protocol)
    TextView examineTvProtocol;

    /**
     * Phone and MD5 hash from the last login attempt; loginSuccess saves these rather than the
     * form contents, so manual and automatic logins both store what was actually sent.
     */
    private String userPhone;
    private String getMD5Pwd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }


    @Override
    protected void initView() {
        new InputTextHelper.Builder(this).setMain(loginBtnLogin).addView(loginEtPhone).addView(loginEtPwd).build();
        //点击空白处隐藏键盘
        loginScrollview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                View currentFocus = getCurrentFocus();
                if (isShouldHideKeyboard(currentFocus, event)) {
                    hideKeyboard(currentFocus.getWindowToken());
                }
                // Returning false leaves the event unconsumed, so the ScrollView still scrolls
                // after the keyboard check.
                return false;
            }
        });
        //键盘隐藏和显示监听
        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            // Scrolls by half the reported keyboard height to lift the fields, e.g. an 800 px
            // keyboard scrolls the form to y = 400.
            @Override
            public void keyBoardShow(int height) {
                //顶起布局
                loginScrollview.smoothScrollTo(0, height / 2);
            }

            @Override
            public void keyBoardHide(int height) {
                //恢复布局
                loginScrollview.smoothScrollTo(0, 0);
            }
        });
        // The agreement box starts checked on every creation, so the login check only fails if the
        // user unticks it.
        getBtnStact();
        toProtocol();
    }

    @Override
    protected void initData() {
        getPermissions();
        String phone = (String) SPUtils.get("USER_PHONE", "");
        String pwd = (String) SPUtils.get("USER_PWD", "");
        // Either a stored phone or a stored hash is enough to trigger auto-login; pwd is the hash
        // saved by loginSuccess, so it goes to the presenter without hashing again.
        if (!TextUtils.isEmpty(phone) || !TextUtils.isEmpty(pwd)) {
            showLoading();
            userPhone = phone;
            getMD5Pwd = pwd;
            getPresenter().login(phone, pwd);//自动登录
        }
    }

    //获取权限
    private void getPermissions() {
        String[] permissions = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.RECEIVE_SMS,
                Manifest.permission.READ_SMS,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };
        // Both callbacks are empty, so login continues whether the user grants or denies the
        // permissions.
        XXPermissions.with(this)
                .permission(permissions)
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
        switch (view.getId()) {
            case R.id.login_btn_login:
                // The agreement check runs first, then the phone length; either failure returns
                // before any request is made.
                if (!examineCbAgree.isChecked()) {
                    toast("请勾选用户协议");
                    return;
                }
                // Length is taken on the untrimmed text, e.g. 11 digits followed by a space gives
                // 12 and is rejected.
                if (loginEtPhone.getText().toString().length() != 11) {
                    toast(getString(R.string.common_phone_input_error));
                    return;
                }
                // Only the MD5 hash of the trimmed password is sent and kept in getMD5Pwd, which
                // loginSuccess later saves for auto-login.
                getMD5Pwd = MD5.GetMD5Code(loginEtPwd.getText().toString().trim());
                userPhone = loginEtPhone.getText().toString().trim();
                getPresenter().login(userPhone, getMD5Pwd);
                showLoading();
                break;
            case R.id.login_tv_forgetpwd:
                startActivity(PasswordForgetActivity.class);
                break;
            case R.id.login_tv_goregist:
                startActivity(RegisterActivity.class);
                break;
        }
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }


    @Override
    public void onNetConnected(NetworkType networkType) {

    }

    @Override
    public void loginError(String msg) {
        showComplete();
        toast(msg);
        // When the error text contains the network-status message, the role saved by the last
        // successful login is used to open that role's home screen despite the failed request;
        // with no saved role the user stays here.
        if (msg.indexOf("请检查您的网络状态") != -1) {
            String userRole = (String) SPUtils.get("USER_ROLEID", "");
            if (TextUtils.isEmpty(userRole))
                return;
            // USER_ROLEID is written from getRoleId in loginSuccess, so a stored value parses as
            // an int.
            int getRole = Integer.parseInt(userRole);
            switch (getRole) {
                case 2:
                    startActivityFinish(HomeActivity.class);
                    break;
                case 3:
                    startActivityFinish(FactorAdminActivity.class);
                    break;
                case 4:
                    // Role 4 needs checkGpsAndNfc to return true before navigating, the same check
                    // loginSuccess and guideOrLogin apply.
                    if (!checkGpsAndNfc())
                        return;
                    startActivityFinish(FactoryOperatorActivity.class);
                    break;
                default:
                    toast("当前版本不支持本角色登录");
            }

        }
    }

    @Override
    public void loginSuccess(LoginBean userData) {
        showComplete();
        LoginBean.DataBean data = userData.getData();
        // Id and token are saved before the status is checked, so they are stored even for
        // accounts that are disabled, deleted or under review.
        SPUtils.put("USER_ID", data.getId() + "");
        SPUtils.put("USER_TOKEN", data.getToken() + "");
        if (data.getStatus() == 1) {
            // The role is checked before credentials are saved, so an unsupported role, or a
            // failed check for role 4, does not save phone, hash or role in this call.
            if (data.getRoleId() != 2 && data.getRoleId() != 3 && data.getRoleId() != 4) {
                toast("当前版本不支持本角色登录");
                return;
            }
            if (data.getRoleId() == 4 && !checkGpsAndNfc())
                return;
            SPUtils.put("USER_PHONE", userPhone + "");
            SPUtils.put("USER_PWD", getMD5Pwd + "");
            SPUtils.put("USER_ROLEID", "" + data.getRoleId());
            SPUtils.put("PHONE_MODEL", data.getPhoneModel());
            SPUtils.put("USER_EMAIL", data.getEmail());
            SPUtils.put("USER_CALLNUM", data.getTelephone());
            SPUtils.put("USER_FACTORY_ID", data.getCompanyId() + "");
            SPUtils.put("USER_NAME", data.getUserName());
            guideOrLogin(data.getRoleId());
        } else if (data.getStatus() == 0) {//账号被禁用
            toast("当前账号已被禁用");
        } else if (data.getStatus() == 2) {//账号被删除
            toast("当前账号已被删除");
        } else if (data.getStatus() == 3) {
            // Statuses 3, 4 and 6 open ExamineActivity with the code in "LoginStatusCode", and 5
            // opens AuthenticationActivity with the user id; this activity is not finished, so
            // Back returns here.
            Intent intent = new Intent(this, ExamineActivity.class);
            intent.putExtra("LoginStatusCode", 3);
            startActivity(intent);
        } else if (data.getStatus() == 4) {
            Intent intent = new Intent(this, ExamineActivity.class);
            intent.putExtra("LoginStatusCode", 4);
            startActivity(intent);
        } else if (data.getStatus() == 5) {
            Intent intent = new Intent(this, AuthenticationActivity.class);
            intent.putExtra("registerUserId", userData.getData().getId() + "");
            startActivity(intent);
        } else if (data.getStatus() == 6) {
            Intent intent = new Intent(this, ExamineActivity.class);
            intent.putExtra("LoginStatusCode", 6);
            startActivity(intent);
        }
    }

    //跳转向导页or主页
    private void guideOrLogin(int getRole) {
        // Each role has its own guide flag; 1 opens the role's home screen and finishes, and any
        // other value, including the default 0 when unset, opens the guide. For example, role 3
        // with GUIDE_ADMIN unset goes to GuideActivity.
        switch (getRole) {
            case 2:
                int seftIsGuide = (int) SPUtils.get("GUIDE_DOCTOR", 0);
                if (seftIsGuide == 1) {
                    startActivityFinish(HomeActivity.class);
                } else {
                    goToGuide(getRole);
                }
                break;

            case 3:
                int adminIsGuide = (int) SPUtils.get("GUIDE_ADMIN", 0);
                if (adminIsGuide == 1) {
                    startActivityFinish(FactorAdminActivity.class);
                } else {
                    goToGuide(getRole);
                }
                break;

            case 4:
                if (!checkGpsAndNfc())
                    return;
                int operaIsGuide = (int) SPUtils.get("GUIDE_OPERA", 0);
                if (operaIsGuide == 1) {
                    startActivityFinish(FactoryOperatorActivity.class);
                } else {
                    goToGuide(getRole);
                }
                break;

            default:
                toast("当前版本不支持本角色登录");
                break;
        }
    }

    //跳转向导页
    private void goToGuide(int getRole) {
        // The role id goes to the guide in "guideRoleId", and this activity is finished so Back
        // does not return to login.
        Intent intent = new Intent(this, GuideActivity.class);
        intent.putExtra("guideRoleId", getRole);
        startActivityFinish(intent);
    }


    @Override
    public void getCodeError(String msg) {

    }

    @Override
    public void getCodeSuccess(VerificationCodeBean getResult) {
    }


    /**
     * 重置协议选中按钮
     */
    private void getBtnStact() {
        examineCbAgree.setChecked(true);
    }

    /**
     * 服务协议
     */
    private void toProtocol() {
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //弹出协议对话框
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
                //设置超链接文字颜色蓝色
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };
        // The span is laid over the text the view holds now; setSpan throws if that text is
        // shorter than 14 characters.
        SpannableStringBuilder ssb = new SpannableStringBuilder(examineTvProtocol.getText().toString());
        //8-14为可点击的文字范围
        ssb.setSpan(clickableSpan, 8, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        examineTvProtocol.setText(ssb);
        //需要这一句，否则不起作用
        examineTvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 监听屏幕触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Handles touches that reach the activity itself, checking only ACTION_DOWN, while the
        // ScrollView's listener covers touches on the form.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, event)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 根据焦点判断是否隐藏键盘
     */
    private boolean isShouldHideKeyboard(View view, MotionEvent event) {
        // Returns true only when an EditText has focus and the touch is outside its window bounds.
        // The comparisons are strict, so a field at left 40 and width 200 has right 240, and x =
        // 240 counts as outside.
        if (view != null && (view instanceof EditText)) {
            int[] leftTop = {0, 0};
            view.getLocationInWindow(leftTop);
            int left = leftTop[0], top = leftTop[1];
            int bottom = top + view.getHeight(), right = left + view.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard(IBinder token) {
        // A null token, as from a view without a window, skips hiding; HIDE_NOT_ALWAYS does not
        // hide a keyboard the user opened explicitly.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
