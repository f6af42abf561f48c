package pvvm.apk.ui.home;

import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;

import pvvm.apk.ui.home.uploadChip.UploadChipPresenter;

public class BaseNfcActivity extends BaseGPSActivity {
    protected NfcAdapter mNfcAdapter;
    private PendingIntent mPendingIntent;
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
        // Without an adapter mNfcAdapter stays null, and onResume and onPause test it before use.
        if (mNfcAdapter == null) {
            toast("设备不支持NFC！");
            return;
        }
        if (!mNfcAdapter.isEnabled()) {
            toast("请在系统设置中先启用NFC功能！");
            return;
        }

        // Targets getClass(), so tags come back to the running subclass.
        mPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass()), 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!checkGpsAndNfc()) {
            return;
        }
        if (mNfcAdapter != null) {
            // Null filters and tech lists route every discovered tag to this activity while it is
            // in front.
            mNfcAdapter.enableForegroundDispatch(this, mPendingIntent, null, null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mNfcAdapter != null) {
            // Dispatch must be off before onPause returns, pairing with onResume.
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


}
