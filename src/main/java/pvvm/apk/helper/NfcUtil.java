package pvvm.apk.helper;

import android.app.Activity;
import android.nfc.NfcAdapter;

/**
 * NFC 状态
 */
public final class NfcUtil {

    private NfcUtil() {
    }

    /**
     * @return 0 没有 NFC 功能，1 NFC 未开启，2 NFC 已开启
     */
    public static int isOPen(Activity activity) {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(activity);
        if (adapter == null) {
            return 0;
        }
        return adapter.isEnabled() ? 2 : 1;
    }
}
