/*
 * Robolectric tests of a doctor's vaccination flow: taking the person from a QR code or a
 * hand-filled form, reading a chip's temperature record from an NFC tag on ReadingActivity, and
 * the report screens that follow, online and offline. Most tests log in against the ApiServer that
 * AppTestBase starts, then drive screens through intents, clicks and looper time. They check
 * toasts, dialog titles, started intents, SPUtils keys and what the server stored or mailed.
 * Within a test, state passes between screens through SPUtils keys (INOCULATOR_LIST,
 * noNetChipList, CATEGORY_*) and the queue NetReConnectDaoOpe reads. The private tag helper places
 * the readings at a fixed payload offset.
 */
package pvvm.apk;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.*;
import android.net.*;
import android.nfc.*;
import android.os.*;
import android.view.MotionEvent;
import android.view.View;
import android.widget.*;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.hjq.bar.TitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.time.*;
import java.util.*;

import cn.bingoogolapple.qrcode.zxing.ZXingView;
import pvvm.apk.db.netteconnectdb.NetReConnectDaoOpe;
import pvvm.apk.helper.SPUtils;
import pvvm.apk.ui.My.MyFragment;
import pvvm.apk.ui.bean.VnDetailBean;
import pvvm.apk.ui.home.HomeActivity;
import pvvm.apk.ui.login.*;
import pvvm.apk.ui.vaccination.*;
import vvm.apk.R;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VaccinationTest extends AppTestBase {

    /**
     * CHIP1 and CHIP2 are 52 hex characters (26 bytes), CHIP80 and USED 80 (40 bytes); the tests
     * expect the server to know them, and it answers USED with 芯片已使用.
     */
    private static final String CHIP1 = "7240B25EAC438260C9AD4E3142ADC38A8D0885E5F3F29BC91BBD";
    private static final String CHIP2 = "72438834E7C36B0A9DD0E991A3F4FABEEF033FAAE27E83CA2A65";
    private static final String CHIP80 = "7C8B5EACCB28F2182B656FC1A2589DD64891DF3A0884896D3E067884621C0F54334B8D8409496658";
    private static final String USED = "86DDC57447CC37B3FEC49DDE074E669137A8DC86E1AC4AE97285C19B13201DEB9B192D921316DB34";
    /**
     * Six ▇-separated fields in the order the tests check: name, sex, birth date, e-mail, id
     * number, phone.
     */
    private static final String PERSON = "陈小明▇男▇2018-05-12▇parent1@vvm.test▇440106201805120011▇13900000001";
    /** The stored list of PERSON without an e-mail. */
    private static final String WITHOUT_EMAIL = "[\"" + PERSON.replace("parent1@vvm.test", "") + "\"]";
    /**
     * Forty "+5.0" readings, 160 characters.
     */
    private static final String COOL = "+5.0".repeat(40);
    /**
     * Title of the dialog that asks before an over-temperature chip is used.
     */
    private static final String WARNING = "此疫苗已有超温记录,是否继续使用?";

    /** After a refused code the camera reads on; a code of 6 ▇ fields is stored in INOCULATOR_LIST and opens ReadingActivity. */
    @Test
    public void scannedPersonIsStoredAndReadingOpens() throws Exception {
        // The camera scans in-process bitmaps, so no camera hardware is involved.
        var qr = start(QrCodeActivity.class);
        ZXingView camera = qr.findViewById(R.id.zxingview);
        camera.scan(qrBitmap("a▇b▇c"));
        toastIs("未能识别二维码");
        // The same camera view decodes again after the refusal, with no reset between the two
        // scans.
        camera.scan(qrBitmap(PERSON));
        started(qr, ReadingActivity.class);
        // The list is a JSON array of ▇ records, here holding one.
        assertEquals("[\"" + PERSON + "\"]", SPUtils.get("INOCULATOR_LIST", ""));
        assertTrue(qr.isFinishing());
    }

    /** A gallery code of 3 fields is refused; the light toggles; 跳过 clears the list. */
    @Test
    public void galleryCodeOfThreeFieldsIsRefusedLightTogglesAndSkipClears() throws Exception {
        // A list is stored first, so the check below shows that 跳过 removes the key and that it was
        // not simply absent.
        SPUtils.put("INOCULATOR_LIST", "[\"" + PERSON + "\"]");
        var qr = start(QrCodeActivity.class);
        // The gallery button is the title bar's right view; pickPhoto hands the picker's result
        // back to QrCodeActivity.
        pickPhoto(qr, ((TitleBar) qr.findViewById(R.id.tb_sao_title)).getRightView(), qrBitmap("a▇b▇c"));
        toastIs("未能识别二维码");

        ImageView light = qr.findViewById(R.id.img_flashlight);
        // Each click swaps the icon: the first shows flashlight, the second flashlight_.
        for (int icon : new int[]{R.mipmap.flashlight, R.mipmap.flashlight_}) {
            click(qr, R.id.img_flashlight);
            assertEquals(icon, shadowOf(light.getDrawable()).getCreatedFromResId());
        }
        click(qr, R.id.tv_skip);
        assertFalse(SPUtils.contains("INOCULATOR_LIST"));
        started(qr, ReadingActivity.class);
    }

    /** A refusal is toasted; a saved person is stored as a ▇ record, on the server with sex and birth date, and ReadingActivity opens. */
    @Test
    public void personEnteredByHandIsSavedAndReadingOpens() {
        login();
        // "parent2" has no @, so the first commit is refused and nothing is started.
        var form = manualEntry("parent2");
        toastIs("邮箱格式错误");
        assertNull(shadowOf(form).peekNextStartedActivity());
        type(form, R.id.inoculation_et_email, "parent2@vvm.test");
        click(form, R.id.inoculation_btn_commit);
        started(form, ReadingActivity.class);
        assertEquals("[\"王小华▇女▇2019-02-14▇parent2@vvm.test▇440106201902140033▇13900000003\"]", SPUtils.get("INOCULATOR_LIST", ""));
        assertTrue(server.person("440106201902140033").contains("\"sex\":\"女\",\"birthdate\":\"2019-02-14\""));
    }

    /** Progress, then a warm record asks; 确定 uploads, the server finds 8 and the report warns, unless it was left before its blink ended. */
    @Test
    public void warmChipAsksThenUploadsAndOpensWarningReport() {
        login();
        var reading = reading();
        // 120 readings alternating +9.0 and +5.0; the server rates this record as status 8.
        reading.newIntent(tag(CHIP1, "+9.0+5.0".repeat(60)));
        // Read at once, before the looper runs, so the latest dialog is still the progress one.
        var progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing() && progress.findViewById(R.id.read_progress) != null);
        waitFor(() -> WARNING.equals(dialogTitle()));
        dialogButton(R.id.evvm_confirm);
        var report = report(reading);
        assertTrue(report.getBooleanExtra("isWarning", false));
        assertEquals(8, report.getIntExtra("status", 0));
        assertEquals(CHIP1, chipOf(report));
        // left at once, before its blink ends
        Robolectric.buildActivity(VnReportDetailForDoctorActivity.class, report).create().start().resume().pause().stop().destroy();
        idleFor(4_000);
        assertEquals("", dialogTitle());
        // A second copy that stays open shows the review text and the dialog after the same 4 s.
        var doctor = start(VnReportDetailForDoctorActivity.class, report);
        idleFor(4_000);
        assertEquals("此疫苗需要进一步验证，请等待厂家复核", text(doctor, R.id.vndetail_tv_typemsg));
        assertEquals("此疫苗需复核，请换支疫苗", dialogTitle());
    }

    /** 芯片不存在 / 芯片已使用 are toasted, the next tag is read; 退出 logs out. */
    @Test
    public void refusedChipsAreToldAndExitLogsOut() {
        login();
        var reading = reading();
        // A 52-character code of "72" and zeros, which the server does not know.
        reading.newIntent(tag("72" + "0".repeat(50), COOL));
        toastIs("芯片不存在");
        reading.newIntent(tag(USED, COOL));
        toastIs("芯片已使用");
        // Neither refusal started a screen, so the next tag is read on the same activity.
        assertNull(shadowOf(reading.get()).peekNextStartedActivity());
        click(reading.get(), R.id.tv_right_title);
        assertEquals("您确定要退出吗？", dialogTitle());
        dialogButton(R.id.evvm_confirm);
        started(reading.get(), LoginCodeActivity.class);
        // 退出 empties USER_TOKEN and opens LoginCodeActivity.
        assertEquals("", SPUtils.get("USER_TOKEN", ""));
        assertTrue(reading.get().isFinishing());
    }

    /** Rules: NFC/GPS off or under 86 hex chars refuse a tag, a damaged record is told and the next tag reads; one without readings uploads; a dispatched 80-char one reads. */
    @Test
    public void badTagsAreRefusedAndADispatchedTagReads() {
        login();
        var reading = reading();
        // Saved so that, after the NFC and GPS refusals, the check can show no progress dialog was
        // opened.
        var before = ShadowDialog.getLatestDialog();
        var nfc = NfcAdapter.getDefaultAdapter(app());
        shadowOf(nfc).setEnabled(false);
        reading.newIntent(tag(CHIP1, COOL));
        assertEquals("NFC功能未开启", latestToast());
        shadowOf(nfc).setEnabled(true);
        var gps = shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE));
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        reading.newIntent(tag(CHIP1, COOL));
        assertEquals("GPS功能未开启", latestToast());
        assertEquals(before, ShadowDialog.getLatestDialog());
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // A 40-byte payload of zeros (80 hex characters) with no tag header fails the read.
        reading.newIntent(ndef(new byte[40]));
        assertEquals("NFC读取失败", latestToast());
        // Every reading carries an extra "x", so the numbers cannot be parsed.
        reading.newIntent(tag(CHIP1, "+5.0x".repeat(40)));
        toastIs("扫描异常");
        // Twenty zero bytes after the padding, with no readings, still upload and open the report.
        reading.newIntent(tag(CHIP1, new byte[20]));
        assertEquals(CHIP1, chipOf(report(reading)));

        // Rebuilds what foreground dispatch would deliver: the intent saved in the adapter's
        // pending intent, with TAG_DISCOVERED and the tag's extras.
        var dispatched = new Intent(shadowOf(shadowOf(nfc).getIntent()).getSavedIntent())
                .setAction(NfcAdapter.ACTION_TAG_DISCOVERED).putExtras(tag(CHIP80, "-20.0".repeat(40)));
        assertEquals(ReadingActivity.class.getName(), dispatched.getComponent().getClassName());
        reading.newIntent(dispatched);
        assertEquals(CHIP80, chipOf(report(reading)));
    }

    /** Temperature rules: the server's limits per category; excursions warn only beyond its times. */
    @Test
    public void excursionsWarnOnlyBeyondTheirCategorysTimes() {
        login();
        var reading = reading();
        // A key missing from SPUtils prints as "?", so the category rules the server sent appear
        // as a single string.
        StringBuilder limits = new StringBuilder();
        for (String key : "NORMAL_UP1 NORMAL_DOWN1 TIMES_1 NORMAL_UP2 TIMES_2 NORMAL_DOWN3".split(" ")) {
            limits.append(SPUtils.get("CATEGORY_" + key, "?")).append(';');
        }
        // Category 1: up 8, down 2, times 48; category 2: up -15, times 24; category 3 has no
        // NORMAL_DOWN stored.
        assertEquals("8;2;48;-15;24;?;", limits.toString());
        // 30 stretches of +9.0 stay within the allowed times: status 7, and no warning.
        reading.newIntent(tag(CHIP2, "+9.0+5.0".repeat(30)));
        var risk = report(reading);
        assertFalse(risk.getBooleanExtra("isWarning", true));
        assertEquals(7, risk.getIntExtra("status", 0));
        // 30 alternations of -10.0 and -20.0 exceed the allowed times, so the dialog asks.
        reading.newIntent(tag(CHIP80, "-10.0-20.0".repeat(30)));
        waitFor(() -> WARNING.equals(dialogTitle()));
        // 取消 leaves the chip unused, with no screen started.
        dialogButton(R.id.evvm_cancel);
        assertNull(shadowOf(reading.get()).peekNextStartedActivity());
    }

    /** The report shows the person; at 20 s the mail goes out; it closes after 60 s without a touch, a warning one does not. */
    @Test
    public void doctorReportMailsThePersonAndClosesWhenIdle() throws Exception {
        login();
        var qr = start(QrCodeActivity.class);
        ((ZXingView) qr.findViewById(R.id.zxingview)).scan(qrBitmap(PERSON));
        var reading = readingFrom(qr);
        reading.newIntent(tag(CHIP1, COOL));
        var doctor = start(VnReportDetailForDoctorActivity.class, report(reading));
        assertEquals(View.VISIBLE, doctor.findViewById(R.id.shouzhongrenyuan).getVisibility());
        assertEquals("陈小明", text(doctor, R.id.vndetail_tv_szname));
        assertEquals("440106201805120011", text(doctor, R.id.vndetail_tv_szid));
        // 24 s passes the 20 s mark at which the report saves its PDF and asks before mailing.
        idleFor(24_000);
        assertTrue(dialogTitle().startsWith("pdf报告已自动保存"));
        dialogButton(R.id.evvm_confirm);
        waitFor(() -> server.lastMail("parent1@vvm.test") != null);
        assertTrue(server.lastMail("parent1@vvm.test").contains(CHIP1));
        // 54 s in; the down/up pair on the zoom view restarts the idle count.
        idleFor(30_000);
        View zoom = doctor.findViewById(R.id.zv_report);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            zoom.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
        }
        // 20 s after the touch the report is still open; a further 45 s takes it past 60 s, and it
        // closes.
        idleFor(20_000);
        assertFalse(doctor.isFinishing());
        idleFor(45_000);
        assertTrue(doctor.isFinishing());
        // The same intent with isWarning true stays open past 70 s.
        var warning = start(VnReportDetailForDoctorActivity.class, doctor.getIntent().putExtra("isWarning", true));
        idleFor(70_000);
        assertFalse(warning.isFinishing());
    }

    /** Rule: for a person stored without an e-mail the mail request still goes out and the server's refusal shows. */
    @Test
    public void mailToAPersonWithoutEmailShowsTheServersAnswer() {
        login();
        // Stored after login and before the read, so the report's person has an empty e-mail
        // field.
        SPUtils.put("INOCULATOR_LIST", WITHOUT_EMAIL);
        var reading = reading();
        reading.newIntent(tag(CHIP1, COOL));
        start(VnReportDetailForDoctorActivity.class, report(reading));
        idleFor(24_000);
        dialogButton(R.id.evvm_confirm);
        toastIs("没有接种者的邮箱");
    }

    /** Offline reads queue (a repeat: 标签重复使用) and replay when online, shown one by one with the hour of day (one left at once starts nothing); a person without e-mail gets the server's answer. */
    @Test
    public void offlineReadsAreQueuedAndReplayedWhenOnline() throws Exception {
        // Stored before HomeActivity starts; the home test below stores the same value.
        SPUtils.put("GUIDE_DOCTOR", 1);
        var home = start(HomeActivity.class, login());
        ((TitleBar) home.findViewById(R.id.tb_home_title)).getRightView().performClick();
        var qr = next(home);
        click(qr, R.id.tv_skip);
        var first = readingFrom(qr);
        first.newIntent(tag(CHIP2, COOL));
        var report = start(VnReportDetailForDoctorActivity.class, report(first));
        click(report, R.id.next_btn_report);
        var second = readingFrom(report);

        // With the server down, the following reads go to the offline path.
        server.stop();
        SPUtils.put("INOCULATOR_LIST", WITHOUT_EMAIL);
        second.newIntent(tag(CHIP1, COOL));
        waitFor(() -> second.get().isFinishing());
        // The offline read closes the reader and opens NoNetReportActivity in normal mode, listing
        // the chip in noNetChipList.
        assertFalse(started(second.get(), NoNetReportActivity.class).getBooleanExtra("isWarning", true));
        assertEquals("[\"" + CHIP1 + "\"]", SPUtils.get("noNetChipList", ""));
        assertFalse(first.get().isFinishing());
        // The first reader is still alive; the same chip offline again gives 标签重复使用.
        first.newIntent(tag(CHIP1, COOL));
        waitFor(() -> ShadowToast.showedToast("标签重复使用"));
        // Stored again so that this queued read also carries a person without e-mail.
        SPUtils.put("INOCULATOR_LIST", WITHOUT_EMAIL);
        first.newIntent(tag(CHIP80, "-20.0".repeat(40)));
        waitFor(() -> first.get().isFinishing());
        // Two offline reads are queued, CHIP1 and CHIP80.
        assertEquals(2, NetReConnectDaoOpe.queryAll(app()).size());

        // a restarted server forgets sessions: LoginActivity signs in again by the stored login
        server = newServer();
        // A new server has no sessions; LoginActivity signs in again from the stored login and
        // closes.
        waitFor(start(LoginActivity.class)::isFinishing);
        // Down, then up, so the app receives a connectivity change and replays the queue.
        network(false);
        network(true);
        TimeZone zone = TimeZone.getDefault();
        // a zone where it is 15 o'clock now
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(Math.floorMod(27 - OffsetDateTime.now(ZoneOffset.UTC).getHour(), 24) - 12)));
        // The replay starts from home, which is still the live activity.
        var replayed = started(home, VnReportDetailForNctActivity.class);
        // As above, a copy left before its 4 s blink ends must start nothing.
        Robolectric.buildActivity(VnReportDetailForNctActivity.class, replayed).create().start().resume().pause().stop().destroy();
        idleFor(4_000);
        var nct = start(VnReportDetailForNctActivity.class, replayed);
        // The zone is restored after the screen is created, since the shown time is formatted at
        // start-up.
        TimeZone.setDefault(zone);
        // Characters 11–12 are the hour of a yyyy-MM-dd HH:mm:ss text.
        assertEquals("15", text(nct, R.id.vndetail_tv_vndate).substring(11, 13));
        idleFor(24_000);
        dialogButton(R.id.evvm_confirm);
        toastIs("没有接种者的邮箱");
        // After the replay, the queue and noNetChipList are both emptied.
        assertEquals(0, NetReConnectDaoOpe.queryAll(app()).size());
        assertFalse(SPUtils.contains("noNetChipList"));
        // More reports follow, so the button reads 下一个; on the last one it reads 退出 and closes
        // that screen.
        assertEquals("下一个", text(nct, R.id.next_btn_report));
        click(nct, R.id.next_btn_report);
        var next = started(nct, VnReportDetailForNctActivity.class);
        // Compared as a set because the queue's replay order is not fixed here.
        assertEquals(Set.of(CHIP1, CHIP80), Set.of(chipOf(nct.getIntent()), chipOf(next)));
        var last = start(VnReportDetailForNctActivity.class, next);
        assertEquals("退出", text(last, R.id.next_btn_report));
        click(last, R.id.next_btn_report);
        assertTrue(last.isFinishing());
    }

    /** Warning or normal texts; 保存 writes a picture; 下一个 closes or unwinds to home. */
    @Test
    public void noNetReportShowsItsModeSavesAndMovesOn() {
        // Opened without a login; the offline report works only from its extras.
        var warning = noNetReport(true);
        assertTrue(text(warning, R.id.coverview).startsWith("提示:温度追溯结果显示"));
        click(warning, R.id.next_btn_report);
        assertTrue(warning.isFinishing());

        // A live HomeActivity shows that 下一个 unwinds to it without finishing it.
        var home = start(HomeActivity.class);
        var normal = noNetReport(false);
        assertTrue(text(normal, R.id.vndetail_tv_typemsg).startsWith("产品信息已验证通过"));
        // Storage permissions are granted first, so the save is not held by a permission request.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(normal, R.id.btn_download_bitmap);
        var saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        // Exactly one non-empty .jpg lands in Pictures.
        assertTrue(saved.length == 1 && saved[0].getName().endsWith(".jpg") && saved[0].length() > 0);
        click(normal, R.id.next_btn_report);
        assertTrue(normal.isFinishing());
        assertFalse(home.isFinishing());
    }

    /** Role 2 opens HomeActivity with MyFragment; the title bar leads to QrCodeActivity. */
    @Test
    public void doctorHomeShowsMyPageAndLeadsToQrCode() {
        SPUtils.put("GUIDE_DOCTOR", 1);
        var opened = login();
        assertEquals(HomeActivity.class.getName(), opened.getComponent().getClassName());
        var home = start(HomeActivity.class, opened);
        // Role 2 gets MyFragment in the home container, with its exit button shown.
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fl_home_container) instanceof MyFragment);
        assertTrue(home.findViewById(R.id.my_btn_exit).isShown());
        ((TitleBar) home.findViewById(R.id.tb_home_title)).getRightView().performClick();
        assertEquals(QrCodeActivity.class, next(home).getClass());
    }

    /** Logs the doctor in on LoginActivity (located); gives what it opened. */
    private static Intent login() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        SPUtils.put("LOCATION", "23.13,113.26");
        return login("13800000001", "123456");
    }

    private static ActivityController<ReadingActivity> reading() {
        // Waits until CATEGORY_TIMES_1 is stored, so tags read later are judged by the server's
        // category rules.
        var reading = Robolectric.buildActivity(ReadingActivity.class, intent(ReadingActivity.class)).setup();
        waitFor(() -> SPUtils.contains("CATEGORY_TIMES_1"));
        return reading;
    }

    private static ActivityController<ReadingActivity> readingFrom(Activity caller) {
        // Built from the intent the caller started, so the extras it carried reach the reader.
        return Robolectric.buildActivity(ReadingActivity.class, started(caller, ReadingActivity.class)).setup();
    }

    private static Intent report(ActivityController<ReadingActivity> reading) {
        // Waits until the reader has started the doctor report, and takes its intent.
        return started(reading.get(), VnReportDetailForDoctorActivity.class);
    }

    private static Activity noNetReport(boolean warning) {
        return start(NoNetReportActivity.class, intent(NoNetReportActivity.class).putExtra("isWarning", warning));
    }

    private static Activity manualEntry(String email) {
        var qr = start(QrCodeActivity.class);
        click(qr, R.id.tv_addbyhand);
        var form = next(qr);
        assertEquals(InoculationRegistActivity.class, form.getClass());
        type(form, R.id.inoculation_et_name, "王小华");
        form.findViewById(R.id.inoculation_rb_female).performClick();
        type(form, R.id.inoculation_et_birthday, "2019-02-14");
        type(form, R.id.inoculation_et_email, email);
        type(form, R.id.inoculation_et_idcard, "440106201902140033");
        type(form, R.id.inoculation_et_phone, "13900000003");
        click(form, R.id.inoculation_btn_commit);
        return form;
    }

    private static String chipOf(Intent report) {
        // The report intent carries the chip as a serialized VnDetailBean.DataBean under
        // "dataBean".
        return ((VnDetailBean.DataBean) report.getSerializableExtra("dataBean")).getChipNumber();
    }

    private static void network(boolean up) {
        // Sets a Wi-Fi network, connected and available when up, then broadcasts
        // CONNECTIVITY_ACTION; idle runs the receivers.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, up, up));
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
    }

    private static Bitmap qrBitmap(String text) throws Exception {
        // Encoded as UTF-8 so the ▇ separator and Chinese text survive.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        int[] pixels = new int[240 * 240];
        for (int i = 0; i < pixels.length; i++) {
            // Row-major: i % 240 is the column and i / 240 the row.
            pixels[i] = matrix.get(i % 240, i / 240) ? Color.BLACK : Color.WHITE;
        }
        return Bitmap.createBitmap(pixels, 240, 240, Bitmap.Config.ARGB_8888);
    }

    /** A tag of the chip whose readings start at payload byte 56 (the first 2 and last 4 are dropped). */
    private static Intent tag(String chip, String readings) {
        // Offset: 3 header bytes + chip bytes + (53 − chip bytes) zero bytes = 56. A 26-byte chip
        // gets 27 zeros and a 40-byte chip 13; the "+5.0" pads fill the places that are dropped.
        return tag(chip, ("\0".repeat(53 - chip.length() / 2) + "+5.0+5.0" + readings + "+5.0".repeat(4)).getBytes());
    }
}
