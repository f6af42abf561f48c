/*
 * Checks single rules across screens: when the login button is enabled, how the code countdown
 * survives a stopped screen, which keys a logout removes and keeps, and how a doctor report's
 * status selects its person group. Each test drives real activities through the AppTestBase
 * helpers and compares views and stored preferences against small tables or fixed values.
 */
package pvvm.apk;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import pvvm.apk.helper.SPUtils;
import pvvm.apk.ui.bean.VnDetailBean;
import pvvm.apk.ui.login.LoginActivity;
import pvvm.apk.ui.login.LoginCodeActivity;
import pvvm.apk.ui.vaccination.ReadingActivity;
import pvvm.apk.ui.vaccination.VnReportDetailForDoctorActivity;
import pvvm.apk.ui.vaccination.save.ChipModel;
import vvm.apk.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RulesTest extends AppTestBase {

    /** Rule (InputTextHelper): 登录 is enabled only while both phone and password have text. */
    @Test
    public void loginNeedsPhoneAndPassword() {
        Activity a = start(LoginActivity.class);
        View login = a.findViewById(R.id.login_btn_login);
        // Each step is phone, password and expected enabled state; null leaves that field as it
        // is, so the steps run: phone only gives false, adding the password gives true, clearing
        // the phone gives false.
        String[][] steps = {{"13800000001", null, "false"}, {null, "123456", "true"}, {"", null, "false"}};
        assertFalse(login.isEnabled());
        for (String[] step : steps) {
            if (step[0] != null) type(a, R.id.login_et_phone, step[0]);
            if (step[1] != null) type(a, R.id.login_et_pwd, step[1]);
            // String.join gives a message such as "13800000001,null,false", naming the failing
            // step.
            assertEquals(String.join(",", step), Boolean.parseBoolean(step[2]), login.isEnabled());
        }
    }

    /** Rule (TimeUtils): after the screen was stopped the countdown goes on from the time left, then offers 获取验证码 again. */
    @Test
    public void codeCountdownGoesOnAfterRestart() {
        SPUtils.put("isTrue", "true");
        // A controller is used so the test can stop and restart the same screen while the
        // countdown runs.
        ActivityController<LoginCodeActivity> c = Robolectric.buildActivity(LoginCodeActivity.class, launcher()).setup();
        TextView code = c.get().findViewById(R.id.login_tv_forgetpwd);
        type(c.get(), R.id.login_et_phone, "13800000001");
        click(code);
        waitFor(() -> server.lastSmsCode("13800000001") != null);
        assertEquals("60秒后重发", code.getText().toString());
        assertFalse(code.isEnabled());
        c.pause().stop();
        // Twenty seconds pass while the screen is stopped; after restart the label reads 40, so
        // time left is taken from elapsed time and not paused.
        idleFor(20_000);
        c.restart().resume();
        assertEquals("40秒后重发", code.getText().toString());
        assertFalse(code.isEnabled());
        // The remaining 40 seconds end the countdown, and the button is enabled again with its
        // idle label.
        idleFor(40_000);
        assertEquals("获取验证码", code.getText().toString());
        assertTrue(code.isEnabled());
    }

    /** ReadingActivity's 退出 (back) removes only the session; device keys and offline records stay. */
    @Test
    public void logoutKeepsDeviceKeys() {
        SPUtils.put("GUIDE_DOCTOR", 1);
        SPUtils.put("isTrue", "true");
        SPUtils.put("LOCATION", "23.13,113.26");
        SPUtils.put("noNetChipList", "[\"7240\"]");
        login("13800000001", "123456");
        Activity reading = start(ReadingActivity.class);
        // The chip list key is per user, built from the stored USER_ID.
        String chips = "CHIP_MODEL_LIST_" + SPUtils.get("USER_ID", "");
        // One offline chip record is stored under that user's key so the check below can show it
        // outlives logout.
        SPUtils.put(chips, new ArrayList<>(List.of(new ChipModel("7240", "02656E", "", 113.26, 23.13))));

        back(reading);
        assertEquals("您确定要退出吗？", dialogTitle());
        dialogButton(R.id.evvm_confirm);
        started(reading, LoginCodeActivity.class);
        // The session keys must all be gone after the confirmed exit.
        for (String key : "USER_TOKEN USER_ID USER_PHONE USER_PWD USER_ROLEID USER_NAME USER_EMAIL".split(" ")) {
            assertFalse(key, SPUtils.contains(key));
        }
        // Consent, guide flag, phone type, location and offline records, including the per-user
        // chip list, must remain.
        for (String key : ("isTrue GUIDE_DOCTOR FlyPhoneType LOCATION noNetChipList " + chips).split(" ")) {
            assertTrue(key, SPUtils.contains(key));
        }
    }

    /** Rule: the report's status picks its person group: 8 site and doctor as 接种人员, 6 (and 7, the same branch) the recipient, 4 site and doctor. */
    @Test
    public void doctorReportStatusPicksPersonGroup() {
        // Each row is status, expected title of renyuan_type, and whether jiezhognrenyuan is
        // visible; shouzhongrenyuan is expected to show exactly when it is not.
        Object[][] table = {{8, "接种人员", true}, {6, "用户信息", false}, {4, "用户信息", true}};
        for (Object[] row : table) {
            VnDetailBean.DataBean bean = new VnDetailBean.DataBean();
            bean.setStatus((int) row[0]);
            // The bean carrying only the status is passed with isWarning false and the status also
            // as its own extra.
            Activity report = start(VnReportDetailForDoctorActivity.class, intent(VnReportDetailForDoctorActivity.class)
                    .putExtra("dataBean", bean).putExtra("isWarning", false).putExtra("status", bean.getStatus()));
            String status = "status " + row[0];
            assertEquals(status, row[1], text(report, R.id.renyuan_type));
            assertEquals(status, (boolean) row[2], report.findViewById(R.id.jiezhognrenyuan).getVisibility() == View.VISIBLE);
            assertEquals(status, !(boolean) row[2], report.findViewById(R.id.shouzhongrenyuan).getVisibility() == View.VISIBLE);
        }
    }
}
