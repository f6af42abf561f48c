package pvvm.apk;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.HexFormat;
import java.util.function.BooleanSupplier;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import pvvm.apk.helper.ActivityStackManager;
import pvvm.apk.helper.basepicker.DataPickerDialog;
import pvvm.apk.ui.login.LoginActivity;
import vvm.apk.R;
import vvm.server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What every screen test shares: the API server replacement on the address vvm.api.url names,
 * a phone with NFC and GPS on, no sticky events left by another test, waiting for the main looper
 * to bring network answers, and the user's steps (type, click, log in, take the next screen).
 */
public abstract class AppTestBase {

    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = newServer();
        EventBus.getDefault().removeAllStickyEvents();
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(app())).setEnabled(true);
        shadowOf((LocationManager) app().getSystemService(android.content.Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void stopServer() {
        ActivityStackManager.getInstance().finishAllActivities();
        idle();
        server.stop();
    }

    protected static ApiServer newServer() throws Exception {
        return newServer(Paths.get(System.getProperty("vvm.server.data")));
    }

    protected static ApiServer newServer(Path data) throws Exception {
        return ApiServer.start(URI.create(System.getProperty("vvm.api.url")).getPort(), data);
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper's clock on by ms (timers, countdowns, postDelayed steps). */
    protected static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Idles the main looper until the condition holds, for at most 10 s. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        idle();
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the latest toast is the text. */
    protected static void toastIs(String text) {
        try {
            waitFor(() -> text.equals(latestToast()));
        } catch (AssertionError e) {
            assertEquals(text, latestToast());
        }
    }

    protected static Intent intent(Class<?> type) {
        return new Intent(app(), type);
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, intent(type));
    }

    /** Starts the activity the intent names, as the system would. */
    protected static Activity open(Intent intent) {
        try {
            return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The intent the phone opens the app with: the manifest's launcher. */
    protected static Intent launcher() {
        return app().getPackageManager().getLaunchIntentForPackage("vvm.apk");
    }

    /** Whether a screen was started, passing over the runtime permission requests (no component). */
    protected static boolean hasStarted(Activity from) {
        Intent i;
        while ((i = shadowOf(from).peekNextStartedActivity()) != null && i.getComponent() == null) {
            shadowOf(from).getNextStartedActivity();
        }
        return i != null;
    }

    /** Waits for the screen started last; takes its intent. */
    protected static Intent started(Activity from) {
        waitFor(() -> hasStarted(from));
        return shadowOf(from).getNextStartedActivity();
    }

    /** Waits until a screen of the type was started last; takes its intent. */
    protected static Intent started(Activity from, Class<? extends Activity> type) {
        waitFor(() -> hasStarted(from)
                && type.getName().equals(shadowOf(from).peekNextStartedActivity().getComponent().getClassName()));
        return shadowOf(from).getNextStartedActivity();
    }

    /** The activity the given one started last, started as the system would start it. */
    protected static Activity next(Activity from) {
        return open(started(from));
    }

    /** A finger drag on the view: down at the given share of its height, moved by `by` pixels, up. */
    protected static void drag(ViewGroup v, float from, int by) {
        long t = SystemClock.uptimeMillis();
        float fromY = v.getHeight() * from, toY = fromY + by;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, 50, fromY + (toY - fromY) * i / 10f, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 50, toY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 50, toY, 0));
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static void click(View view) {
        ShadowToast.reset();
        assertTrue(view.performClick());
        idle();
    }

    protected static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static void back(Activity a) {
        ShadowToast.reset();
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
    }

    /** The title of the showing EvvmMsgDiago, or "". */
    protected static String dialogTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View title = dialog != null && dialog.isShowing() ? dialog.findViewById(R.id.evvm_title) : null;
        return title == null ? "" : ((TextView) title).getText().toString();
    }

    protected static void dialogButton(int id) {
        click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    /** The wheel of the DataPickerDialog, once it shows. */
    protected static NumberPicker picker() {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DataPickerDialog && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog().findViewById(R.id.picker_data);
    }

    protected static void pick(int index) {
        picker().setValue(index);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.picker_confirm));
    }

    /** Types phone and password on a new LoginActivity and taps 登录. */
    protected static Activity enterLogin(String phone, String password) {
        Activity a = start(LoginActivity.class);
        type(a, R.id.login_et_phone, phone);
        type(a, R.id.login_et_pwd, password);
        // the started list is the app's, newest last: what an earlier step left must not pass for the login's answer
        shadowOf(a).clearNextStartedActivities();
        click(a, R.id.login_btn_login);
        return a;
    }

    /** Logs in on LoginActivity; gives the screen it opens and drops what else it started. */
    protected static Intent login(String phone, String password) {
        Activity a = enterLogin(phone, password);
        Intent opened = started(a);
        shadowOf(a).clearNextStartedActivities();
        return opened;
    }

    /** Puts the photo in Pictures, taps the button, picks it in the photo picker and hands the result back. */
    protected static void pickPhoto(Activity a, View button, Bitmap photo) throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        assertTrue(pictures.isDirectory() || pictures.mkdirs());
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "photo.png"))) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(button);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).getNextStartedActivity();
        Activity picker = start(BGAPhotoPickerActivity.class, pick);
        ((GridView) picker.findViewById(cn.bingoogolapple.photopicker.R.id.bga_pp_grid)).performItemClick(null, 0, 0);
        click(picker, cn.bingoogolapple.photopicker.R.id.bga_pp_submit);
        shadowOf(a).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** A tag discovery with one NDEF text record: status byte 2, "en", the chip code's bytes, then rest. */
    protected static Intent tag(String chip, byte[] rest) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{2, 'e', 'n'});
        out.writeBytes(HexFormat.of().parseHex(chip));
        out.writeBytes(rest);
        return ndef(out.toByteArray());
    }

    protected static Intent ndef(byte[] payload) {
        return new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[]{
                new NdefMessage(new NdefRecord(NdefRecord.TNF_WELL_KNOWN, NdefRecord.RTD_TEXT, new byte[0], payload))});
    }
}
