package pvvm.apk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.nfc.NfcAdapter;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import pvvm.apk.helper.ActivityStackManager;
import vvm.server.ApiServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What every screen test shares: the API server replacement on the address vvm.api.url names,
 * a phone with NFC and GPS on, and waiting for the main looper to bring network answers.
 */
public abstract class AppTestBase {

    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(URI.create(System.getProperty("vvm.api.url")).getPort(),
                Paths.get(System.getProperty("vvm.server.data")));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(true);
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void stopServer() {
        ActivityStackManager.getInstance().finishAllActivities();
        idle();
        server.stop();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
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

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The activity the given one started last, started as the system would start it. */
    protected static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("nothing started", intent != null);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return start(type, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
