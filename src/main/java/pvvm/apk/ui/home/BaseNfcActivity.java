/*
 * Adds NFC reading to the location base. On start it gets the default NFC adapter and stops with a
 * toast if the device has no NFC or has it turned off; otherwise it builds a PendingIntent that
 * reopens the same activity class. Foreground dispatch is turned on in onResume, unless
 * checkGpsAndNfc returns false, and turned off in onPause. A subclass passes a received Intent to
 * readTagText, which turns the first text record's payload into an uppercase hex string, and then
 * passes that string to chipNumberOf to cut out the chip number.
 */
package pvvm.apk.ui.home;

import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Parcelable;

import java.util.Arrays;

import pvvm.apk.ui.home.uploadChip.UploadChipPresenter;

public class BaseNfcActivity extends BaseGPSActivity {
    protected NfcAdapter mNfcAdapter;
    private PendingIntent mPendingIntent;
   /**
    * Exclusive end index of the long-form chip number in the hex string. A subclass can change it,
    * and doing so also moves the minimum length chipNumberOf needs for the long form.
    */
   protected  int chipNumberEndIndex = 86;

    @Override
    protected UploadChipPresenter createPresenter() {
        return new UploadChipPresenter();
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
        if (mNfcAdapter == null) {
            toast("设备不支持NFC！");
            return;
        }
        if (!mNfcAdapter.isEnabled()) {
            toast("请在系统设置中先启用NFC功能！");
            return;
        }

        // The Intent targets getClass(), so the running subclass, not this base class, is reopened
        // with the tag data. Request code and flags are both 0.
        mPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass()), 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!checkGpsAndNfc()) {
            return;
        }
        // mNfcAdapter is null on a device without NFC, so dispatch is skipped; onPause guards its
        // disable call the same way.
        if (mNfcAdapter != null) {
            mNfcAdapter.enableForegroundDispatch(this, mPendingIntent, null, null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mNfcAdapter != null) {
            // Enabling in onResume and disabling in onPause is the pairing NfcAdapter requires, so
            // dispatch is never left active while the activity is not in front.
            mNfcAdapter.disableForegroundDispatch(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    //读取NFC的数据
    protected String readTagText(Intent intent) {
        NdefMessage[] msgs = null;
        // NDEF_DISCOVERED intents, and TAG_DISCOVERED ones from the foreground dispatch (which carry
        // the tag's NDEF messages too), are read: only the first record of the first message.
        // An empty message array or record list throws inside the try and gives null.
        if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(intent.getAction())
                || NfcAdapter.ACTION_TAG_DISCOVERED.equals(intent.getAction())) {
            // The extra comes back as Parcelable[], so each element is cast to NdefMessage. A tag
            // with no NDEF messages gives null here, and the method returns null.
            Parcelable[] rawMsgs = intent
                    .getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
            if (rawMsgs != null) {
                msgs = new NdefMessage[rawMsgs.length];
                for (int i = 0; i < rawMsgs.length; i++) {
                    msgs[i] = (NdefMessage) rawMsgs[i];
                }
            }
            if (msgs != null) {
                try {
                    NdefRecord record = msgs[0].getRecords()[0];
                    return parseTextRecord(record);
                } catch (Exception e) {
                    return null;
                }

            }
        }
        return null;
    }

    /*************
     *  华丽的分割线 NFC的回调处理
     * *******************/
    public String parseTextRecord(NdefRecord record) {
        // Only records with the well-known TNF and type RTD_TEXT pass; any other record gives
        // null. The payload is not decoded as text: each byte, including the status byte and
        // language code, becomes two uppercase hex digits. For example, bytes 0x02 and 0x7A give
        // 027A, so the result is always twice the payload length.
        if (record.getTnf() != NdefRecord.TNF_WELL_KNOWN) {
            return null;
        }
        if (!Arrays.equals(record.getType(), NdefRecord.RTD_TEXT)) {
            return null;
        }
        try {
            byte[] payload = record.getPayload();
            StringBuffer hex = new StringBuffer(payload.length);
            for (int i = 0; i < payload.length; i++) {
                // Masking with 0xFF turns a negative byte such as -1 into 255, so it prints as ff
                // rather than ffffffff.
                String s = Integer.toHexString(0xFF & payload[i]);  //转为十六进制字符串
                // Single digits get a leading 0, so 0x0A gives 0A. Every byte then takes exactly
                // two characters, which keeps the offsets in chipNumberOf on byte boundaries.
                if (s.length() < 2) {
                    hex.append(0);
                }
                hex.append(s.toUpperCase());
            }
            return hex.toString();
        } catch (Exception e) {
            // Any failure while converting becomes an IllegalArgumentException with no cause
            // attached; readTagText catches it and returns null.
            throw new IllegalArgumentException();
        }
    }

    /**
     * 根据芯片类型获取芯片码：从第 6 位起，"72" 开头的取 52 位，其余取 80 位；记录太短返回 null。
     * textRecord must not be null.
     */
    protected String chipNumberOf(String textRecord) {
        // Offset 6 skips three bytes. A 60-character string whose characters 6 and 7 are 72 gives
        // characters 6 to 58 (52). A 90-character string that does not start that way gives
        // characters 6 to 86 (80). A 70-character string that does not start with 72 gives null,
        // since it is shorter than 86.
        if (textRecord.length() >= 58) {
            String code = textRecord.substring(6, 58);
            if (code.startsWith("72")) {
                return code;
            }
            if (textRecord.length() >= chipNumberEndIndex) {
                return textRecord.substring(6, chipNumberEndIndex);
            }
        }
        return null;
    }
}
