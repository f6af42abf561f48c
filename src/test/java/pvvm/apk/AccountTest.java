/*
 * Robolectric screen tests of the account flows, driven through AppTestBase's helpers against the
 * ApiServer it starts for each test. Logging in with a test phone number routes by the account's
 * state: the authentication form, the review screen, the guide or home. The tests then cover the
 * form's checks, label picking on LikeActivity, guide routing by role and NFC, the My page links
 * and logout, and the name, password, phone and combined changes, each confirmed with an SMS code
 * read back from the server.
 */
package pvvm.apk;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.nfc.NfcAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import cn.bingoogolapple.bgabanner.BGABanner;
import pvvm.apk.helper.MD5;
import pvvm.apk.helper.SPUtils;
import pvvm.apk.ui.My.AboutActivity;
import pvvm.apk.ui.My.ExamineActivity;
import pvvm.apk.ui.My.InformationActivity;
import pvvm.apk.ui.My.change.ChangeIFMTActivity;
import pvvm.apk.ui.My.change.ChangePWDActivity;
import pvvm.apk.ui.My.change.ChangePhoneActivity;
import pvvm.apk.ui.home.FactorAdminActivity;
import pvvm.apk.ui.home.FactoryOperatorActivity;
import pvvm.apk.ui.home.HomeActivity;
import pvvm.apk.ui.launcher.LikeActivity;
import pvvm.apk.ui.launcher.guide.GuideActivity;
import pvvm.apk.ui.login.AuthenticationActivity;
import pvvm.apk.ui.login.LoginActivity;
import pvvm.apk.ui.vaccination.ReadingActivity;
import pvvm.apk.ui.webview.WebActivity;
import pvvm.apk.widget.LineBreakLayout;
import vvm.apk.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTestBase {

    /** The permissions LoginActivity asks for are granted. */
    @Before
    public void grantPermissions() {
        // Grants on the application's shadow; JUnit runs AppTestBase's startServer before this
        // method.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECEIVE_SMS,
                Manifest.permission.READ_SMS, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Waits while the main looper's clock runs on (for postDelayed steps). */
    private static void waitLater(BooleanSupplier condition) {
        // waitFor alone only runs tasks already due; each round here also moves the looper clock
        // 200 ms, so a step posted with a delay comes due, while waitFor's 10 s real-time limit
        // still ends the wait.
        waitFor(() -> {
            idleFor(200);
            return condition.getAsBoolean();
        });
    }

    private static void choosePhoto(Activity a) throws Exception {
        // An 8×8 blank bitmap is enough: pickPhoto saves it in Pictures, taps the form's photo
        // button and hands the picker's result back to the form.
        pickPhoto(a, a.findViewById(R.id.authentication_tv_photo), Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
    }

    /** Picks the admin role and types name, ID card and e-mail. */
    private static void details(Activity a) {
        click(a, R.id.authentication_tv_role);
        pick(1);
        type(a, R.id.authentication_et_name, "陈管理");
        type(a, R.id.authentication_et_idcard, "11010819900101002X");
        type(a, R.id.authentication_et_email, "chen@vvm.test");
    }

    /** Sends the change with a code: the screen logs out to LoginActivity, and phone and password then log in. */
    private void changeLogsOut(Activity a, String phone, String password) {
        // The code is always asked for 13800000001, the logged-in doctor's number, even when the
        // screen moves the account to another number; the new number only matters for the login at
        // the end.
        sendCode(a, R.id.cv_password_forget_countdown, "13800000001");
        click(a, R.id.forget_btn_login);
        waitLater(() -> hasStarted(a));
        started(a, LoginActivity.class);
        // An emptied USER_TOKEN shows the session was dropped; the login with the new credentials
        // then opens GuideActivity, as these tests set no GUIDE_DOCTOR flag.
        assertEquals("", SPUtils.get("USER_TOKEN", ""));
        assertEquals(GuideActivity.class, open(login(phone, password)).getClass());
    }

    private void sendCode(Activity a, int countdown, String phone) {
        // The last code is read before the tap, so the wait ends only on a newly sent code; a null
        // before the first send counts as different.
        String before = server.lastSmsCode(phone);
        click(a, countdown);
        waitFor(() -> server.lastSmsCode(phone) != null && !server.lastSmsCode(phone).equals(before));
        // Every screen that uses this needs an information_et_code field, whatever countdown id it
        // taps.
        type(a, R.id.information_et_code, server.lastSmsCode(phone));
    }

    /** A status-5 account picks area, company and role, sends its details and a photo, goes to review and on to LikeActivity. */
    @Test
    public void authenticationSendsDetailsForReview() throws Exception {
        Activity a = open(login("13800000006", "123456"));
        assertEquals(AuthenticationActivity.class, a.getClass());
        click(a, R.id.authentication_tv_area);
        // Area entry 1 is 北京市, and entry 0 of that area's companies is the company checked below;
        // both lists come from the server's data.
        pick(1);
        assertEquals("北京市", text(a, R.id.authentication_tv_area));
        click(a, R.id.authentication_tv_company);
        pick(0);
        assertEquals("北方疫苗股份有限公司", text(a, R.id.authentication_tv_company));
        details(a);
        choosePhoto(a);
        assertEquals("已选择1张照片", text(a, R.id.authentication_tv_photo));
        click(a, R.id.authentication_btn_commit);
        // The form finishes itself once the server accepts, then starts LikeActivity with the user
        // and role ids.
        waitFor(a::isFinishing);
        Intent like = started(a, LikeActivity.class);
        assertEquals("6", like.getStringExtra("LikeUserId"));
        assertEquals("3", like.getStringExtra("LikeRoleId"));
        // The same login now carries LoginStatusCode 3: the account went from awaiting
        // authentication to under review.
        assertEquals(3, open(login("13800000006", "123456")).getIntent().getIntExtra("LoginStatusCode", 0));
    }

    /** Rules: company needs an area, a new area drops the company, and the server's refusal is shown. */
    @Test
    public void authenticationRefusesIncompleteOrMismatched() throws Exception {
        // Started directly with registerUserId 6, so the form's checks are met one at a time;
        // click() clears toasts first, so latestToast is the answer to that tap.
        AuthenticationActivity a = start(AuthenticationActivity.class, intent(AuthenticationActivity.class).putExtra("registerUserId", "6"));
        click(a, R.id.authentication_tv_company);
        assertEquals("请先选择地区", latestToast());
        click(a, R.id.authentication_tv_area);
        pick(0);
        click(a, R.id.authentication_tv_company);
        pick(0);
        // Picking another area after a company clears the company field, so the next commit fails
        // on the missing company.
        click(a, R.id.authentication_tv_area);
        pick(2);
        assertEquals("", text(a, R.id.authentication_tv_company));
        click(a, R.id.authentication_btn_commit);
        assertEquals("请选择地区和单位", latestToast());
        click(a, R.id.authentication_tv_company);
        pick(0);
        details(a);
        click(a, R.id.authentication_btn_commit);
        assertEquals("请选择认证照片", latestToast());
        choosePhoto(a);
        click(a, R.id.authentication_btn_commit);
        // This refusal comes from the server, so toastIs waits for it rather than reading at once;
        // the form stays open.
        toastIs("所选单位与角色不符");
        assertFalse(a.isFinishing());
    }

    /** The role's labels load; nothing picked is refused; the picked ids are saved. */
    @Test
    public void likesSaveThePickedLabels() {
        LikeActivity a = start(LikeActivity.class, intent(LikeActivity.class).putExtra("LikeUserId", "6").putExtra("LikeRoleId", "2"));
        LineBreakLayout labels = a.findViewById(R.id.like_lineBreakLayout);
        // The four labels for role 2 arrive from the server asynchronously, hence the wait on the
        // child count.
        waitFor(() -> labels.getChildCount() == 4);
        assertEquals("儿童疫苗", ((TextView) labels.getChildAt(0)).getText().toString());
        click(a, R.id.like_btn_true);
        assertEquals("请选择个人喜好", latestToast());
        // Tapping a label selects it; labels 1 and 3 are the picks sent on commit.
        labels.getChildAt(1).performClick();
        labels.getChildAt(3).performClick();
        click(a, R.id.like_btn_true);
        waitFor(a::isFinishing);
        assertEquals("喜好已设置，请进行登录", latestToast());
    }

    /** An approved account (6) agrees once the box is ticked, and its next login enters. */
    @Test
    public void approvedAccountAgreesThenEnters() {
        Activity a = open(login("13800000007", "123456"));
        assertEquals(ExamineActivity.class, a.getClass());
        // The confirm button stays disabled until the agree box is ticked; setChecked alone
        // enables it.
        assertFalse(a.findViewById(R.id.examine_btn_true).isEnabled());
        ((CheckBox) a.findViewById(R.id.examine_cb_agree)).setChecked(true);
        assertTrue(a.findViewById(R.id.examine_btn_true).isEnabled());
        click(a, R.id.examine_btn_true);
        // Finishing comes through a delayed step, so waitLater moves the clock on.
        waitLater(a::isFinishing);
        assertEquals("认证成功，请进行登录", latestToast());
        assertEquals(GuideActivity.class, open(login("13800000007", "123456")).getClass());
    }

    /** Rules: under review (3) only waits; rejected (4) shows the server's reason and 重新认证 reopens authentication. */
    @Test
    public void reviewWaitsOrShowsReason() {
        Activity waiting = open(login("13800000004", "123456"));
        assertEquals("您的账号正在审核中，请耐心等待", text(waiting, R.id.examine_tv));
        // Under review the button finishes the screen within the click itself, so no wait is
        // needed.
        click(waiting, R.id.examine_btn_true);
        assertTrue(waiting.isFinishing());
        Activity rejected = open(login("13800000005", "123456"));
        // The rejection reason is fetched from the server, so the wait polls until examine_msg
        // shows it.
        waitFor(() -> "身份证照片不清晰，请重新上传".equals(text(rejected, R.id.examine_msg)));
        click(rejected, R.id.examine_btn_exit);
        // The retry passes the user id on, as the string 5, to a new AuthenticationActivity.
        assertEquals("5", started(rejected, AuthenticationActivity.class).getStringExtra("registerUserId"));
    }

    /** A first login shows three guide pages; 进入 opens the doctor's screen and the next login skips the guide. */
    @Test
    public void guideEntersAndIsRemembered() {
        Activity guide = open(login("13800000001", "123456"));
        assertEquals(GuideActivity.class, guide.getClass());
        assertEquals(3, ((BGABanner) guide.findViewById(R.id.banner_guide_background)).getItemCount());
        click(guide, R.id.btn_guide_enter);
        started(guide, ReadingActivity.class);
        assertEquals(1, SPUtils.get("GUIDE_DOCTOR", 0));
        // A new LoginActivity with the stored session starts HomeActivity by itself, with nothing
        // typed, because the flag now skips the guide.
        LoginActivity again = start(LoginActivity.class);
        started(again, HomeActivity.class);
    }

    /** Rules: admins and operators enter their own homes under their own flag; with NFC off the guide toasts and stays. */
    @Test
    public void guideRoutesByRoleAndNeedsNfc() {
        NfcAdapter nfc = NfcAdapter.getDefaultAdapter(app());
        // NFC is switched off on the adapter's shadow, after AppTestBase switched it on.
        shadowOf(nfc).setEnabled(false);
        // The role comes in the guideRoleId extra, not from a login: 3 is the admin's guide, 4 the
        // operator's.
        GuideActivity off = start(GuideActivity.class, intent(GuideActivity.class).putExtra("guideRoleId", 3));
        click(off, R.id.btn_guide_enter);
        assertEquals("NFC功能未开启", latestToast());
        assertFalse(off.isFinishing());
        assertEquals(0, SPUtils.get("GUIDE_ADMIN", 0));
        shadowOf(nfc).setEnabled(true);
        GuideActivity admin = start(GuideActivity.class, intent(GuideActivity.class).putExtra("guideRoleId", 3));
        click(admin, R.id.btn_guide_enter);
        started(admin, FactorAdminActivity.class);
        // Each role sets only its own flag: GUIDE_ADMIN after the admin's 进入, GUIDE_OPERA after
        // the operator's, GUIDE_DOCTOR never.
        assertEquals(1, SPUtils.get("GUIDE_ADMIN", 0));
        assertEquals(0, SPUtils.get("GUIDE_OPERA", 0));
        GuideActivity opera = start(GuideActivity.class, intent(GuideActivity.class).putExtra("guideRoleId", 4));
        click(opera, R.id.btn_guide_enter);
        started(opera, FactoryOperatorActivity.class);
        assertEquals(1, SPUtils.get("GUIDE_OPERA", 0));
        assertEquals(0, SPUtils.get("GUIDE_DOCTOR", 0));
    }

    /** My page shows the name and opens 个人信息, 使用说明, 关于; 退出 asks, logs out and opens LoginActivity. */
    @Test
    public void myPageLinksAndLogout() {
        // Setting GUIDE_DOCTOR first makes the doctor's login open HomeActivity rather than the
        // guide.
        SPUtils.put("GUIDE_DOCTOR", 1);
        Activity home = open(login("13800000001", "123456"));
        assertEquals(HomeActivity.class, home.getClass());
        assertEquals("王医生", text(home, R.id.my_tv_name));
        // Each started() call takes that link's intent off the started list, so the next check
        // only sees the next link's screen.
        click(home, R.id.my_sb_information);
        started(home, ChangeIFMTActivity.class);
        click(home, R.id.sb_setting_explain);
        assertEquals("使用说明", started(home, WebActivity.class).getStringExtra("Title"));
        click(home, R.id.sb_setting_about);
        started(home, AboutActivity.class);
        click(home, R.id.my_btn_exit);
        assertEquals("您确定要退出吗？", dialogTitle());
        // Only the dialog's confirm button logs out; it clears both the token and the stored
        // password and finishes home.
        dialogButton(R.id.evvm_confirm);
        started(home, LoginActivity.class);
        assertEquals("", SPUtils.get("USER_TOKEN", ""));
        assertEquals("", SPUtils.get("USER_PWD", ""));
        assertTrue(home.isFinishing());
    }

    /** A name change sends a code, updates the account and the new name shows on My page, not on the next user's. */
    @Test
    public void nameChangeShowsNewName() {
        SPUtils.put("GUIDE_DOCTOR", 1);
        Activity home = open(login("13800000001", "123456"));
        click(home, R.id.my_sb_information);
        // next() starts the intent the screen started last, as the system would, so each hop opens
        // a real screen.
        Activity info = next(home);
        click(info, R.id.change_setting_name);
        Activity name = next(info);
        assertEquals("王医生", text(name, R.id.information_et_name));
        type(name, R.id.information_et_name, "王大夫");
        sendCode(name, R.id.cv_password_forget_countdown, "13800000001");
        click(name, R.id.forget_btn_login);
        waitLater(name::isFinishing);
        assertEquals("王大夫", SPUtils.get("USER_NAME", ""));
        // The home screen that stayed open shows the new name without being reopened.
        assertEquals("王大夫", text(home, R.id.my_tv_name));
        click(home, R.id.my_btn_exit);
        dialogButton(R.id.evvm_confirm);
        // After logout an admin logs in with its own flag set; its My tab shows its own name, so
        // the change stayed with the doctor's account.
        SPUtils.put("GUIDE_ADMIN", 1);
        Activity admin = open(login("13800000002", "123456"));
        click(admin, R.id.home_me);
        assertEquals("李厂长", text(admin, R.id.my_tv_name));
    }

    /** Rule: password and phone changes log out, and the account then takes the new password and phone. */
    @Test
    public void passwordAndPhoneChangesLogOut() {
        open(login("13800000001", "123456"));
        Activity pwd = start(ChangePWDActivity.class);
        type(pwd, R.id.information_et_pwd, "654321");
        changeLogsOut(pwd, "13800000001", "654321");
        // The phone change runs on the session changeLogsOut's login left, so the password is
        // already 654321.
        Activity phone = start(ChangePhoneActivity.class);
        type(phone, R.id.forget_et_phone, "13900000001");
        changeLogsOut(phone, "13900000001", "654321");
    }

    /** InformationActivity changes name, password and e-mail at once; the kept session still logs in. */
    @Test
    public void informationChangesAllAtOnce() {
        open(login("13800000001", "123456"));
        InformationActivity a = start(InformationActivity.class);
        assertEquals("13800000001", text(a, R.id.information_et_phone));
        assertEquals("doctor1@vvm.test", text(a, R.id.information_et_email));
        type(a, R.id.information_et_name, "王大夫");
        type(a, R.id.information_et_pwd, "abcdef");
        type(a, R.id.information_et_email, "wang@vvm.test");
        // This screen's countdown has its own id, but the code goes into the same
        // information_et_code field.
        sendCode(a, R.id.cv_information_countdown, "13800000001");
        click(a, R.id.forget_btn_login);
        waitLater(a::isFinishing);
        assertEquals("王大夫", SPUtils.get("USER_NAME", ""));
        assertEquals("wang@vvm.test", SPUtils.get("USER_EMAIL", ""));
        // The password is stored as MD5.GetMD5Code of the new text, not as typed.
        assertEquals(MD5.GetMD5Code("abcdef"), SPUtils.get("USER_PWD", ""));
        // The session is kept: a new LoginActivity signs in by itself and opens the guide, as no
        // flag is set.
        LoginActivity again = start(LoginActivity.class);
        started(again, GuideActivity.class);
    }
}
