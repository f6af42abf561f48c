/*
 * Drives the login flow in Robolectric through real screens and a local test server: the
 * first-start agreement dialog, SMS-code login, password login routing, registration, password
 * reset, server refusals and the expired-token path. Each test reads stored preferences through
 * SPUtils and checks what the screens do, either the toast they raise or the activity they start.
 * The helpers turn a login into one comparable string, "SimpleName key=value" for the opened
 * screen or "toast text" for a refusal, so whole routing tables can be checked with assertEquals.
 * backLeavesProcess temporarily swaps the JVM security manager so the app's exit on the second
 * back becomes a catchable exception.
 */
package pvvm.apk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.Objects;

import pvvm.apk.helper.SPUtils;
import pvvm.apk.ui.login.LoginActivity;
import pvvm.apk.ui.vaccination.ReadingActivity;
import pvvm.apk.ui.webview.AgreementActrvity;
import vvm.apk.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestBase {

    /** First start asks to agree; 不同意 leaves, the links open both texts, 同意 is kept, back twice leaves. */
    @Test
    public void launchAgreement() throws Exception {
        // Nothing is stored yet, so the launcher shows the agreement dialog; refusing it toasts
        // the explanation and finishes the screen.
        Activity first = open(launcher());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.tv_agr_false));
        assertEquals("若不同意本隐私政策，很遗憾我们将无法给你提供服务", latestToast());
        assertTrue(first.isFinishing());

        // A second launch shows the dialog again, because the refusal stored no consent.
        Activity a = open(launcher());
        dialog = ShadowDialog.getLatestDialog();
        TextView links = dialog.findViewById(R.id.tv_agr_text);
        span(links, "《用户协议》").onClick(links);
        Activity agreement = next(a);
        assertEquals(AgreementActrvity.class, agreement.getClass());
        assertEquals("用户协议", text(agreement, R.id.tv_title_name));
        // The expected text is the agreement resource rendered through Html; the length check
        // keeps an empty resource from matching an empty view.
        String agreementText = Html.fromHtml(agreement.getString(R.string.agreement)).toString();
        assertTrue(agreementText.length() > 100);
        assertEquals(agreementText, text(agreement, R.id.tv_text_content));
        span(links, "《隐私政策》").onClick(links);
        Activity privacy = next(a);
        assertEquals("隐私政策", text(privacy, R.id.tv_title_name));
        WebView web = privacy.findViewById(R.id.wv_web);
        assertEquals("file:///android_asset/privacyAgreement.htm", shadowOf(web).getLastLoadedUrl());
        // A read() of at least 0 proves the asset exists and holds at least one byte, not only
        // that the WebView was pointed at its URL.
        assertTrue(privacy.getAssets().open("privacyAgreement.htm").read() >= 0);

        // Accepting closes the dialog and stores the string "true" under isTrue, the key later
        // tests set to skip the dialog.
        click(dialog.findViewById(R.id.tv_agr_true));
        assertFalse(dialog.isShowing());
        assertEquals("true", SPUtils.get("isTrue", ""));
        // The first back only warns with a toast; the second one is handled in backLeavesProcess
        // because it ends the process.
        back(a);
        assertEquals("再按一次退出当前应用程序", latestToast());
        assertFalse(a.isFinishing());
        backLeavesProcess(a);
        assertTrue(a.isFinishing());
    }

    /** SMS login — phone check, countdown and code, wrong code, Guide first, stored session, Reading later. */
    @Test
    public void smsLogin() {
        SPUtils.put("isTrue", "true");
        Activity a = open(launcher());
        // Ten digits: the phone check rejects it before any code is requested.
        type(a, R.id.login_et_phone, "1380000000");
        click(a, R.id.login_tv_forgetpwd);
        assertEquals(a.getString(R.string.common_phone_input_error), latestToast());

        type(a, R.id.login_et_phone, "13800000001");
        click(a, R.id.login_tv_forgetpwd);
        // The code request is asynchronous, so the test waits until the server has recorded a code
        // for this number.
        waitFor(() -> server.lastSmsCode("13800000001") != null);
        String code = server.lastSmsCode("13800000001");

        // Always types a code different from the real one: if the server sent "000000" it types
        // "111111", otherwise "000000".
        type(a, R.id.login_et_pwd, code.equals("000000") ? "111111" : "000000");
        click(a, R.id.login_btn_login);
        toastIs("验证码或密码错误");

        type(a, R.id.login_et_pwd, code);
        click(a, R.id.login_btn_login);
        // No GUIDE_DOCTOR flag is stored, so this first login opens the guide for role 2 and
        // stores the session keys checked below.
        assertEquals("GuideActivity guideRoleId=2", opened(a));
        assertFalse(((String) SPUtils.get("USER_TOKEN", "")).isEmpty());
        assertEquals("13800000001", SPUtils.get("USER_PHONE", ""));
        assertEquals("2", SPUtils.get("USER_ROLEID", ""));
        assertEquals("王医生 1", SPUtils.get("USER_NAME", "") + " " + SPUtils.get("USER_FACTORY_ID", ""));
        // After a successful login the code button shows its idle label again, so the countdown
        // was stopped.
        assertEquals("获取验证码", text(a, R.id.login_tv_forgetpwd));

        // With a stored session the launcher goes straight to ReadingActivity and finishes itself.
        Activity again = open(launcher());
        assertEquals("ReadingActivity", opened(again));
        assertTrue(again.isFinishing());

        SPUtils.logout();
        // After logout, the stored guide flag makes the same SMS login skip the guide and open
        // ReadingActivity.
        SPUtils.put("GUIDE_DOCTOR", 1);
        assertEquals("ReadingActivity", opened(smsLogin("13800000001")));
    }

    /** Password login — the form scrolls, agreement box, then the status and role routing table (guide first, home after). */
    @Test
    public void passwordLoginRoutes() {
        Activity a = start(LoginActivity.class);
        ScrollView form = a.findViewById(R.id.login_scrollview);
        // The drag moves the form upwards; a positive scrollY shows the form really scrolls.
        drag(form, 0.8f, -300);
        assertTrue(form.getScrollY() > 0);
        ((CheckBox) a.findViewById(R.id.examine_cb_agree)).setChecked(false);
        type(a, R.id.login_et_phone, "13800000001");
        type(a, R.id.login_et_pwd, "123456");
        click(a, R.id.login_btn_login);
        assertEquals("请勾选用户协议", latestToast());

        // Rows run in order; the null row stores the three guide flags, so the last three phones,
        // which opened guides above, are expected to reach their home screens instead.
        String[][] table = {
                {"13800000008", "toast 当前账号已被禁用"},
                {"13800000009", "toast 当前账号已被删除"},
                {"13800000004", "ExamineActivity LoginStatusCode=3"},
                {"13800000005", "ExamineActivity LoginStatusCode=4"},
                {"13800000007", "ExamineActivity LoginStatusCode=6"},
                {"13800000006", "AuthenticationActivity registerUserId=6"},
                {"13800000001", "GuideActivity guideRoleId=2"},
                {"13800000002", "GuideActivity guideRoleId=3"},
                {"13800000003", "GuideActivity guideRoleId=4"},
                {"guides seen", null},
                {"13800000002", "FactorAdminActivity"},
                {"13800000003", "FactoryOperatorActivity"},
                {"13800000001", "HomeActivity"},
        };
        for (String[] row : table) {
            if (row[1] == null) {
                for (String guide : new String[]{"GUIDE_DOCTOR", "GUIDE_ADMIN", "GUIDE_OPERA"}) SPUtils.put(guide, 1);
            } else {
                // The phone is the assertion message, so a failure names the row.
                assertEquals(row[0], row[1], passwordLogin(row[0], "123456"));
            }
        }
    }

    /** Stored phone+password log in by themselves; without network the stored role is entered. */
    @Test
    public void storedPasswordLoginAndOffline() throws Exception {
        SPUtils.put("GUIDE_DOCTOR", 1);
        // The first login stores phone and password; a fresh LoginActivity then logs in by itself
        // and opens HomeActivity.
        assertEquals("HomeActivity", passwordLogin("13800000001", "123456"));
        assertEquals("HomeActivity", opened(start(LoginActivity.class)));

        // With the server stopped the stored role still opens HomeActivity, and a network toast is
        // shown; the finally block puts a running server back in the shared field even when an
        // assertion fails.
        server.stop();
        try {
            ShadowToast.reset();
            Activity offline = start(LoginActivity.class);
            assertEquals("HomeActivity", opened(offline));
            assertTrue(latestToast(), latestToast().contains("请检查您的网络状态"));
        } finally {
            server = newServer();
        }
    }

    /** 注册 → RegisterActivity: code (type 3), matching passwords, account in status 5, back to login. */
    @Test
    public void register() throws Exception {
        SPUtils.put("isTrue", "true");
        Activity login = open(launcher());
        click(login, R.id.login_tv_goregist);
        Activity reg = next(login);
        type(reg, R.id.register_et_phone, "13900000001");
        click(reg, R.id.cv_register_countdown);
        // Right after the request the countdown label reads "60 秒".
        assertEquals("60 秒", text(reg, R.id.cv_register_countdown));
        toastIs(reg.getString(R.string.common_send_code_succeed));
        type(reg, R.id.register_et_code, server.lastSmsCode("13900000001"));
        type(reg, R.id.register_et_pwd, "abc123");
        type(reg, R.id.register_et_pwdAgain, "abc124");
        click(reg, R.id.register_btn_commit);
        // Mismatched passwords ("abc123" against "abc124") are refused locally with the mismatch
        // message.
        assertEquals(reg.getString(R.string.register_password_input_error), latestToast());
        type(reg, R.id.register_et_pwdAgain, "abc123");
        click(reg, R.id.register_btn_commit);
        toastIs("注册成功，请进行登录");
        assertTrue(reg.isFinishing());
        // The new account logs in to AuthenticationActivity rather than a guide or home screen.
        assertEquals("AuthenticationActivity registerUserId=11", passwordLogin("13900000001", "abc123"));
    }

    /** 忘记密码 → PasswordForgetActivity: code (type 2), passwords must match, the new password logs in. */
    @Test
    public void forgotPassword() throws Exception {
        Activity login = start(LoginActivity.class);
        click(login, R.id.login_tv_forgetpwd);
        Activity forget = next(login);
        type(forget, R.id.forget_et_phone, "13800000001");
        click(forget, R.id.cv_password_forget_countdown);
        toastIs(forget.getString(R.string.common_send_code_succeed));
        type(forget, R.id.forget_et_code, server.lastSmsCode("13800000001"));
        type(forget, R.id.forget_et_pwd, "654321");
        type(forget, R.id.forget_et_pwdAgain, "654320");
        click(forget, R.id.forget_btn_login);
        assertEquals(forget.getString(R.string.register_password_input_error), latestToast());
        type(forget, R.id.forget_et_pwdAgain, "654321");
        click(forget, R.id.forget_btn_login);
        toastIs("密码修改成功，请重新进行登录");
        assertTrue(forget.isFinishing());
        // After the reset the old password is refused and only the new one logs in.
        assertEquals("toast 验证码或密码错误", passwordLogin("13800000001", "123456"));
        assertEquals("GuideActivity guideRoleId=2", passwordLogin("13800000001", "654321"));
    }

    /** Rule: the server's refusals of code requests and codes reach the user, and the countdown stops. */
    @Test
    public void serverErrorsReachUser() throws Exception {
        SPUtils.put("isTrue", "true");
        Activity a = open(launcher());
        type(a, R.id.login_et_phone, "13900000009");
        click(a, R.id.login_tv_forgetpwd);
        toastIs("该手机号未注册");
        // The refusal restores the idle label, so no countdown keeps running.
        assertEquals("获取验证码", text(a, R.id.login_tv_forgetpwd));

        click(a, R.id.login_tv_goregist);
        Activity reg = next(a);
        type(reg, R.id.register_et_phone, "13800000001");
        CharSequence label = text(reg, R.id.cv_register_countdown);
        click(reg, R.id.cv_register_countdown);
        toastIs("该手机号已注册");
        // After a refused request the countdown label is unchanged.
        assertEquals(label, text(reg, R.id.cv_register_countdown));
        type(reg, R.id.register_et_phone, "13900000002");
        type(reg, R.id.register_et_code, "123");
        type(reg, R.id.register_et_pwd, "abc123");
        type(reg, R.id.register_et_pwdAgain, "abc123");
        click(reg, R.id.register_btn_commit);
        // A wrong code keeps the register screen open.
        toastIs("验证码错误");
        assertFalse(reg.isFinishing());
    }

    /** Rule: code 102 (token expired) logs out, opens LoginCodeActivity and toasts token已经过期. */
    @Test
    public void expiredTokenLogsOut() throws Exception {
        SPUtils.put("GUIDE_DOCTOR", 1);
        smsLogin("13800000001");
        // The session is stored, then the server is replaced; the test expects the next
        // ReadingActivity to be turned away, with the session keys cleared and LoginCodeActivity
        // opened.
        server.stop();
        server = newServer();
        Activity reading = start(ReadingActivity.class);
        assertEquals("LoginCodeActivity", opened(reading));
        toastIs("token已经过期");
        assertEquals("", SPUtils.get("USER_TOKEN", ""));
        assertEquals("", SPUtils.get("USER_PHONE", ""));
        assertTrue(reading.isFinishing());
    }

    /**
     * Logs in by SMS code on a fresh launcher and returns that launcher, so callers can check what
     * it opened.
     */
    private Activity smsLogin(String phone) {
        SPUtils.put("isTrue", "true");
        Activity a = open(launcher());
        // Remembers the last code for this phone so the wait below ends only when a new code
        // arrives, not on one from an earlier request.
        String old = server.lastSmsCode(phone);
        type(a, R.id.login_et_phone, phone);
        click(a, R.id.login_tv_forgetpwd);
        waitFor(() -> !Objects.equals(old, server.lastSmsCode(phone)));
        type(a, R.id.login_et_pwd, server.lastSmsCode(phone));
        click(a, R.id.login_btn_login);
        return a;
    }

    /** Logs in on a fresh LoginActivity; returns the opened screen ("Class key=value") or "toast text". */
    private static String passwordLogin(String phone, String password) {
        // Clearing the session first keeps stored credentials from logging in by themselves before
        // the given ones are typed.
        SPUtils.logout();
        Activity a = enterLogin(phone, password);
        waitFor(() -> hasStarted(a) || latestToast() != null);
        // A toast takes precedence, so a refusal reads "toast 验证码或密码错误" even if a screen was also
        // started.
        return latestToast() != null ? "toast " + latestToast() : opened(a);
    }

    /** The screen the activity opened, as "SimpleName key=value" for its extras. */
    private static String opened(Activity a) {
        Intent intent = started(a);
        // The regex drops everything up to the last dot, so ".ui.login.GuideActivity" becomes
        // "GuideActivity"; each extra is appended as " key=value".
        StringBuilder s = new StringBuilder(intent.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        Bundle extras = intent.getExtras();
        if (extras != null) for (String key : extras.keySet()) s.append(' ').append(key).append('=').append(extras.get(key));
        return s.toString();
    }

    /**
     * Finds the clickable span whose covered text equals the given text exactly, brackets
     * included, as in "《用户协议》"; fails with an AssertionError naming the text if none matches.
     */
    private static ClickableSpan span(TextView view, String covered) {
        Spanned text = (Spanned) view.getText();
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().equals(covered)) return span;
        }
        throw new AssertionError("no link on " + covered);
    }

    /** The second back calls System.exit(0); it is caught here so the test JVM lives on. */
    @SuppressWarnings("removal")
    private static void backLeavesProcess(Activity a) {
        SecurityManager old = System.getSecurityManager();
        // The empty checkPermission allows every other check, including restoring the old manager
        // at the end; only checkExit throws.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            back(a);
            // Reached only if back returned normally, that is, the app did not call exit.
            fail("the app did not leave");
        } catch (SecurityException e) {
            // The message "exit 0" confirms the exit status was 0.
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restores the previous manager so exit behaves normally for later tests.
            System.setSecurityManager(old);
        }
    }
}
