/*
 * Robolectric tests of the factory screens against AppTestBase's ApiServer: the admin home's
 * location, tabs and back handling, the alarm and risk review lists with paging, refresh and
 * review errors, report filters and detail, the PDF and web screens, the operator's NFC chip entry
 * with its sounds, and the hello screen. Admin tests log in through admin(), which sets the guide
 * flag so the login opens FactorAdminActivity. The list helpers wait on the main looper for
 * network answers and read only laid-out rows, so most waits end with a short idleFor for layout.
 */
package pvvm.apk;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ajguan.library.EasyRefreshLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.bar.TitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import pvvm.apk.helper.SPUtils;
import pvvm.apk.ui.alarmwaring.AlarmWaringFragment;
import pvvm.apk.ui.home.FactorAdminActivity;
import pvvm.apk.ui.home.FactoryOperatorActivity;
import pvvm.apk.ui.login.LoginActivity;
import pvvm.apk.ui.report.ReportvnFragment;
import pvvm.apk.ui.report.vndetail.VnReportDetailActivity;
import pvvm.apk.ui.riskwaring.RiskWaringFragment;
import pvvm.apk.ui.toreview.VnToreViewActivity;
import pvvm.apk.ui.webview.PDFActivity;
import pvvm.apk.ui.webview.WebActivity;
import vvm.apk.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FactoryTest extends AppTestBase {

    /**
     * Chip numbers as the lists show them after 芯片编号：; ALARM_4 is the chip whose review id is 4,
     * the one reviewElsewhere(4) takes off the list.
     */
    private static final String ALARM_4 = "7298C4C237274CA567CCCD6A842A950919CA9E6A63EE17560C8B";
    private static final String ALARM_9 = "863553FBF24132495AD14B3C090956D321C8C684903795B54C5BA62DF52F7F5132A3C17A2191FC7F";
    private static final String RISK_10 = "7260CE36E6BF8D66F1A48DBD2BE1A7AF1C2FB60AED6792124251";

    /** The position is taken once location access is granted; the bottom bar and the pager follow each other; back twice leaves after the hint. */
    @Test
    public void adminHomeTabsFollowBottomBarAndBackTwiceLeaves() {
        FactorAdminActivity home = (FactorAdminActivity) admin("13800000002");
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(23.13);
        fix.setLongitude(113.26);
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // Calls the permission callback directly with request code 1 and both location permissions
        // granted; the GPS fix set above is then stored as lat,lng in LOCATION.
        home.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals("23.13,113.26", SPUtils.get("LOCATION", ""));
        ViewPager pager = home.findViewById(R.id.vp_adminhome_pager);
        BottomNavigationView bar = home.findViewById(R.id.bv_adminhome_navigation);
        assertEquals(4, pager.getAdapter().getCount());
        // Bar items and pages pair up as risk→1, report→2, me→3, alarm→0; clicking each item must
        // move the pager there.
        int[] items = {R.id.home_risk, R.id.home_reportvn, R.id.home_me, R.id.home_alarm};
        int[] pages = {1, 2, 3, 0};
        for (int i = 0; i < items.length; i++) {
            click(bar.findViewById(items[i]));
            assertEquals(pages[i], pager.getCurrentItem());
        }
        // The link runs the other way too: paging to 2 selects the report item.
        pager.setCurrentItem(2);
        assertEquals(R.id.home_reportvn, bar.getSelectedItemId());
        // The clock moves 2 s before the first back press; the second press follows with no clock
        // change, right after the hint.
        idleFor(2000);
        home.onBackPressed();
        assertEquals(home.getString(R.string.home_exit_hint), latestToast());
        // The first press only toasts the hint; the second moves the task to the back instead of
        // finishing.
        assertFalse(shadowOf(home).isTaskMovedToBack());
        home.onBackPressed();
        assertTrue(shadowOf(home).isTaskMovedToBack());
    }

    /** The factory's unreviewed alarms list; a review removes the item and the list reloads. */
    @Test
    public void alarmReviewRemovesItemAndListReloads() {
        Activity home = admin("13800000002");
        RecyclerView rv = list(home, AlarmWaringFragment.class, R.id.alarm_rv);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals(List.of("芯片编号：" + ALARM_9, "芯片编号：" + ALARM_4), rows(rv, R.id.tv_toreview_chipnumber));
        // Tapping the first row, ALARM_9, opens its review screen, whose report code loads after
        // it opens.
        rv.getChildAt(0).performClick();
        Activity review = next(home);
        assertEquals(VnToreViewActivity.class, review.getClass());
        TextView code = review.findViewById(R.id.vnreport_tv_code);
        waitFor(() -> code.getText().toString().contains("VR201905100002"));
        type(review, R.id.toreview_et_remark, "已检验");
        click(review, R.id.toreview_btn_pass);
        waitFor(review::isFinishing);
        assertEquals("复核已提交", latestToast());
        // The list reloads from the server after the review; idle() lets the RecyclerView lay out
        // the remaining row before rows() reads it.
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        idle();
        assertEquals(List.of("芯片编号：" + ALARM_4), rows(rv, R.id.tv_toreview_chipnumber));
    }

    /** Rule: a page whose load more failed is asked for again. */
    @Test
    public void alarmPageThatFailedIsAskedForAgain() throws Exception {
        // Adds nine status-4 chips to the server's data and restarts the server on a temporary
        // copy, so the shared data file stays as it was.
        JsonObject data = new JsonParser().parse(Files.readString(Paths.get(System.getProperty("vvm.server.data")))).getAsJsonObject();
        for (int i = 0; i < 9; i++) {
            // chipNumber is 72 followed by i in 50 hex digits, and code ends in i as two digits: i
            // = 3 gives 72, 49 zeros and 3, and VR201903020003.
            data.getAsJsonArray("chips").add(new JsonParser().parse(String.format(
                    "{chipNumber:'72%050X',code:'VR2019030200%02d',vaccineId:1,status:4,datetime:'2019-03-02 09:00:00'}", i, i)));
        }
        Path file = Files.createTempFile("data", ".json");
        Files.writeString(file, data.toString());
        server.stop();
        server = newServer(file);
        RecyclerView rv = list(admin("13800000002"), AlarmWaringFragment.class, R.id.alarm_rv);
        // The two alarms seen before plus the nine added make 11; the first page holds 10, leaving
        // one for page 2.
        assertEquals(10, rv.getAdapter().getItemCount());
        // the server is down for one load more, then back from the same data; the stored login signs in again
        server.stop();
        loadMore(rv);
        toastIs("网络连接异常，请检查您的网络状态，稍后重试！");
        server = newServer(file);
        waitFor(start(LoginActivity.class)::isFinishing);
        loadMore(rv);
        // Reaching 11 shows that page 2 was asked for again after the failure rather than skipped.
        waitFor(() -> rv.getAdapter().getItemCount() == 11);
    }

    /** Rules: an empty later page keeps the list; a pull to refresh reloads page 1; no items toasts. */
    @Test
    public void alarmPagingRefreshAndEmptyList() throws Exception {
        Activity home = admin("13800000002");
        RecyclerView rv = list(home, AlarmWaringFragment.class, R.id.alarm_rv);
        assertEquals(2, rv.getAdapter().getItemCount());
        // Page 2 is empty here: the toast says there is no more and the two items stay.
        loadMore(rv);
        toastIs("没有更多啦");
        assertEquals(2, rv.getAdapter().getItemCount());
        // Chip id 4 is reviewed over HTTP outside the app, so only a refresh can show the change.
        reviewElsewhere(4);
        EasyRefreshLayout layout = (EasyRefreshLayout) rv.getParent();
        // A 400 px downward drag from 10% of the layout's height starts a pull to refresh; the
        // wait covers the reload.
        drag(layout, 0.1f, 400);
        assertTrue(layout.isRefreshing());
        waitFor(() -> !layout.isRefreshing());
        idleFor(100);
        assertEquals(List.of("芯片编号：" + ALARM_9), rows(rv, R.id.tv_toreview_chipnumber));
        SPUtils.logout();
        // 13800000010's factory has no alarms; list() waits for items, so the empty list is read
        // through fragment() directly.
        Activity other = admin("13800000010");
        toastIs("暂无不正常复核信息");
        assertEquals(0, ((RecyclerView) fragment(other, AlarmWaringFragment.class).getView().findViewById(R.id.alarm_rv))
                .getAdapter().getItemCount());
    }

    /** Error path: a review of an item already reviewed elsewhere toasts the server's message and stays. */
    @Test
    public void reviewOfReviewedItemToastsServerError() {
        Activity home = admin("13800000002");
        RecyclerView rv = list(home, AlarmWaringFragment.class, R.id.alarm_rv);
        rv.getChildAt(1).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Both screens start from the same intent for ALARM_4 (row 1), so the second holds an item
        // the first then rejects.
        Activity first = start(VnToreViewActivity.class, intent), stale = start(VnToreViewActivity.class, intent);
        first.findViewById(R.id.toreview_btn_reject).performClick();
        waitFor(first::isFinishing);
        // performClick rather than click(): toasts are not reset here, and toastIs waits for the
        // server's answer.
        stale.findViewById(R.id.toreview_btn_pass).performClick();
        toastIs("该芯片已复核");
        assertFalse(stale.isFinishing());
    }

    /** The risk tab, titled 风险复核, lists the login's factory's unreviewed risk chips (type 2), not its alarms. */
    @Test
    public void riskTabListsRiskChips() {
        Activity home = admin("13800000002");
        assertEquals("3", SPUtils.get("USER_FACTORY_ID", ""));
        click(home, R.id.home_risk);
        // RiskWaringFragment uses the alarm layout's ids, so alarm_rv and tb_alarm_title are its
        // own views.
        RecyclerView rv = list(home, RiskWaringFragment.class, R.id.alarm_rv);
        assertEquals("风险复核", ((TitleBar) fragment(home, RiskWaringFragment.class).getView().findViewById(R.id.tb_alarm_title)).getTitle().toString());
        List<String> rows = rows(rv, R.id.tv_toreview_chipnumber);
        assertEquals(2, rows.size());
        assertEquals("芯片编号：" + RISK_10, rows.get(0));
        assertFalse(rows.toString().contains(ALARM_4) || rows.toString().contains(ALARM_9));
    }

    /** Vaccine name (from the server) and status narrow the reports; an item opens its detail. */
    @Test
    public void reportFiltersNarrowAndItemOpensDetail() {
        Activity home = admin("13800000002");
        Fragment tab = reportTab(home);
        RecyclerView rv = tab.getView().findViewById(R.id.rl_reportvn);
        // With no filter the first page has 10 reports.
        search(tab, 10, rv);
        click(home, R.id.tv_vn_name);
        // Vaccine names on the wheel come from the server; pick(String) finds the entry by its
        // text.
        pick("冻干人用狂犬病疫苗(Vero细胞)");
        search(tab, 2, rv);
        click(home, R.id.tv_vn_status);
        pick("报警已使用");
        search(tab, 1, rv);
        // The row's tv_vn_username shows the report code.
        assertEquals(List.of("VR201905100002"), rows(rv, R.id.tv_vn_username));
        rv.getChildAt(0).performClick();
        Activity detail = next(home);
        assertEquals(VnReportDetailActivity.class, detail.getClass());
        TextView inoculator = detail.findViewById(R.id.vnreport_tv_inoculator);
        // The detail fields load from the server; the wait is on the inoculator, and the others
        // are checked once it shows.
        waitFor(() -> inoculator.getText().toString().contains("林小红"));
        assertEquals("疫苗名称：冻干人用狂犬病疫苗(Vero细胞)", text(detail, R.id.vnreport_tv_vaccine));
        assertEquals("状态：报警已使用", text(detail, R.id.vnreport_tv_status));
        assertEquals("接种单位：广州市第一人民医院", text(detail, R.id.vnreport_tv_hospital));
    }

    /** Rules: load more gives page 2 then an empty page; dates and chip text narrow; no match toasts. */
    @Test
    public void reportPagingDatesAndChipText() {
        Activity home = admin("13800000002");
        Fragment tab = reportTab(home);
        RecyclerView rv = tab.getView().findViewById(R.id.rl_reportvn);
        search(tab, 10, rv);
        loadMore(rv);
        // Page 2 adds two reports, 12 in all; page 3 is empty.
        waitFor(() -> rv.getAdapter().getItemCount() == 12);
        loadMore(rv);
        toastIs("没有更多啦");
        assertEquals(12, rv.getAdapter().getItemCount());
        date(tab, R.id.tv_vn_begintime, 2019, 6, 1);
        date(tab, R.id.tv_vn_endtime, 2019, 6, 30);
        // The field shows the date unpadded: 2019-6-1.
        assertEquals("2019-6-1", text(home, R.id.tv_vn_begintime));
        search(tab, 3, rv);
        // The chip text 7260ce narrows the three reports in the date range to one.
        type(home, R.id.tv_report_search, "7260ce");
        search(tab, 1, rv);
        assertEquals(List.of("VR201903010005"), rows(rv, R.id.tv_vn_username));
        type(home, R.id.tv_report_search, "FFFF");
        search(tab, 0, rv);
        assertEquals("该类疫苗暂无报告", latestToast());
    }

    /** The report PDF is downloaded from the server and shown with its page count. */
    @Test
    public void pdfIsDownloadedAndShown() {
        // The pages query on the server's PDF URL sets the page count the view shows: 3 here.
        Intent intent = intent(PDFActivity.class).putExtra("pdfdownurl", server.baseUrl() + "file/report/" + RISK_10 + ".pdf?pages=3");
        Activity pdf = start(PDFActivity.class, intent);
        toastIs("加载成功");
        assertEquals("pdfdata1.pdf\n第 1 / 3 页", text(pdf, R.id.pdfView));
    }

    /** A new chip is saved with its sound and number; a repeated chip is refused with the error sound. */
    @Test
    public void operatorSavesChipAndRefusesRepeat() {
        // With GUIDE_OPERA set, the operator's login names FactoryOperatorActivity; the intent
        // goes into a controller rather than open(), so newIntent can deliver NFC tags.
        SPUtils.put("GUIDE_OPERA", 1);
        Intent home = login("13800000003", "123456");
        assertEquals(FactoryOperatorActivity.class.getName(), home.getComponent().getClassName());
        SPUtils.put("LOCATION", "22.54,114.05");
        ActivityController<FactoryOperatorActivity> c = Robolectric.buildActivity(FactoryOperatorActivity.class, home).setup();
        // 72, three copies of 16 hex digits and AB make 52 hex digits, 26 bytes in the text record
        // after the status byte and en.
        String chip = "72" + "0123456789ABCDEF".repeat(3) + "AB";
        c.newIntent(tag(chip, new byte[0]));
        TextView result = c.get().findViewById(R.id.operator_tv_result);
        waitFor(() -> result.getText().length() > 0);
        assertEquals("录入成功：" + chip, result.getText().toString());
        assertTrue(played(c.get(), R.raw.factory_operator_success));
        // A chip number the server already holds: saving is refused with a toast and the error
        // sound.
        c.newIntent(tag("7240B25EAC438260C9AD4E3142ADC38A8D0885E5F3F29BC91BBD", new byte[0]));
        toastIs("芯片卡号重复,保存失败");
        assertTrue(played(c.get(), R.raw.factory_operator_error));
    }

    /** The page is loaded, the title shown, the progress bar follows the load. */
    @Test
    public void webPageLoadsWithTitleAndProgress() {
        String url = server.baseUrl() + "web/gmp/" + RISK_10;
        Intent intent = intent(WebActivity.class).putExtra("WebViewUrl", url).putExtra("Title", "GMP证书");
        Activity web = start(WebActivity.class, intent);
        WebView view = web.findViewById(R.id.wv_web_view);
        // The WebView shadow records the last URL loaded, which is the one passed in WebViewUrl.
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        assertEquals("GMP证书", ((TitleBar) web.findViewById(R.id.tb_web_title)).getTitle().toString());
        ProgressBar bar = web.findViewById(R.id.pb_web_progress);
        // Progress is fed straight into the chrome client: 40 shows the bar at 40, and 100 hides
        // it.
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 40);
        assertEquals(40, bar.getProgress());
        assertEquals(View.VISIBLE, bar.getVisibility());
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 100);
        assertEquals(View.GONE, bar.getVisibility());
    }

    /** The hello screen shows Hello Work and a tap toasts. */
    @Test
    public void helloScreenShowsTextAndToastsOnTap() {
        Activity main = start(MainActivity.class);
        TextView hello = main.findViewById(R.id.helloWork);
        assertEquals("Hello Work", hello.getText().toString());
        click(hello);
        assertEquals(" I'm fine , thanks. ", latestToast());
    }

    /**
     * Setting GUIDE_ADMIN first makes the admin's login skip the guide.
     */
    private Activity admin(String phone) {
        SPUtils.put("GUIDE_ADMIN", 1);
        Activity home = open(login(phone, "123456"));
        assertEquals(FactorAdminActivity.class, home.getClass());
        return home;
    }

    private static RecyclerView list(Activity home, Class<? extends Fragment> type, int id) {
        idle();
        Fragment f = fragment(home, type);
        RecyclerView rv = f.getView().findViewById(id);
        // Waits until the adapter is set and has items, then gives 100 ms for layout; an empty
        // list ends in waitFor's 10 s timeout.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        idleFor(100);
        return rv;
    }

    private static Fragment fragment(Activity home, Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            // Matches the exact class, not subclasses; no match fails the test.
            if (f.getClass() == type) return f;
        }
        throw new AssertionError("no " + type);
    }

    private static Fragment reportTab(Activity home) {
        click(home, R.id.home_reportvn);
        return fragment(home, ReportvnFragment.class);
    }

    private static void search(Fragment tab, int count, RecyclerView rv) {
        // Runs the clock 1 s before tapping search, then waits until the count matches and the
        // latest dialog is closed, so the count is read after the load.
        idleFor(1000);
        click(tab.getView().findViewById(R.id.tv_report_gosearch));
        waitFor(() -> rv.getAdapter().getItemCount() == count && !ShadowDialog.getLatestDialog().isShowing());
        idleFor(100);
    }

    private static void pick(String value) {
        // indexOf on the wheel's displayed values gives the entry to set.
        pick(List.of(picker().getDisplayedValues()).indexOf(value));
    }

    private static void date(Fragment tab, int id, int y, int m, int d) {
        idleFor(1000);
        click(tab.getView().findViewById(id));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.hjq_dialog_date_picker)).updateDate(y, m - 1, d);
        click(dialog.findViewById(R.id.hjq_dialog_date_confirm));
    }

    private static List<String> rows(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        // Only laid-out children are read, in screen order; rows scrolled off are not in the
        // result.
        for (int i = 0; i < rv.getChildCount(); i++) out.add(((TextView) rv.getChildAt(i).findViewById(id)).getText().toString());
        return out;
    }

    /** Scrolls to the end and drags up once more, as a user asking for the next page. */
    private static void loadMore(RecyclerView rv) {
        // Scrolls far past the end, then drags up 200 px from 90% of the refresh layout's height;
        // 1 s of clock lets the request go out.
        rv.scrollBy(0, 100_000);
        drag((ViewGroup) rv.getParent(), 0.9f, -200);
        idleFor(1000);
    }

    /** Another admin reviews the chip with this id on another phone. */
    private void reviewElsewhere(int id) throws Exception {
        // Posts a review for the chip id straight to the server with this session's bearer token;
        // the answer must contain 复核成功.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "api/review/factoryReview?content=ok&id=" + id).openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("Authorization", "Bearer " + SPUtils.get("USER_TOKEN", ""));
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("复核成功"));
    }

    private static boolean played(Activity a, int raw) {
        // Reads the private soundPoolHelper and its mSoundPool by reflection, then asks the
        // SoundPool shadow whether the raw resource was played.
        Object helper = ReflectionHelpers.getField(a, "soundPoolHelper");
        return shadowOf((android.media.SoundPool) ReflectionHelpers.getField(helper, "mSoundPool")).wasResourcePlayed(raw);
    }
}
