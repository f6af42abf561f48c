package pvvm.apk;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import pvvm.apk.ui.login.LoginCodeActivity;
import vvm.apk.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppTestBase {

    @Test
    public void launcherShowsAgreementFirst() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("vvm.apk");
        Activity activity = start(LoginCodeActivity.class, launch);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.tv_agr_text);
        assertTrue(text.getText().toString().contains("《用户协议》"));
        assertEquals(LoginCodeActivity.class, activity.getClass());
    }
}
