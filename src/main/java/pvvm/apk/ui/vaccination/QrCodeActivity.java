/*
 * Runs a camera QR scanner screen and turns an accepted scan into stored input for
 * ReadingActivity. ZXingView's camera is started and recognition begun in onStart, stopped in
 * onStop and released in onDestroy. It reports back through the QRCodeView.Delegate methods here
 * because initView registers this activity as the delegate. A code read live or decoded from a
 * gallery picture reaches onScanQRCodeSuccess, which accepts only texts of four to six fields,
 * saves the text under INOCULATOR_LIST and hands off through startActivityFinish to
 * ReadingActivity. The flashlight state lives in flashlightIsOpen, kept in step with the icon and
 * reset whenever the activity pauses.
 */
package pvvm.apk.ui.vaccination;

import android.content.Intent;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import java.util.regex.Pattern;

import org.json.JSONArray;

import pvvm.apk.common.MyActivity;
import pvvm.apk.helper.SPUtils;
import pvvm.apk.helper.SoundPoolHelper;

import vvm.apk.R;

/**
 * @summary 扫描二维码页面
 */
public class QrCodeActivity extends MyActivity implements QRCodeView.Delegate {

    private static final String TAG = QrCodeActivity.class.getSimpleName();
    /**
     * Request code for the gallery picker; onActivityResult decodes a picture only when the result
     * carries this code together with RESULT_OK.
     */
    private static final int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 666;
    //闪光灯开关
    private boolean flashlightIsOpen = false;
    @BindView(R.id.zxingview)
    ZXingView mZXingView;

    //闪光灯
    @BindView(R.id.img_flashlight)
    ImageView imgFlashlight;
    private SoundPoolHelper soundPoolHelper;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_qr_code;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_sao_title;
    }

    @Override
    protected void initData() {
    }


    @Override
    protected void initView() {
        // Without this registration the scan, brightness and camera-error callbacks in this class
        // are not delivered.
        mZXingView.setDelegate(this);
    }

    @OnClick({R.id.img_flashlight, R.id.tv_addbyhand, R.id.tv_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_flashlight:
                // The flag is the only record of whether the light is on, so icon, light and flag
                // change together; onPause resets all three to off.
                if (flashlightIsOpen) {
                    imgFlashlight.setImageResource(R.mipmap.flashlight_);
                    mZXingView.closeFlashlight();
                    flashlightIsOpen = false;
                } else {
                    imgFlashlight.setImageResource(R.mipmap.flashlight);
                    mZXingView.openFlashlight();
                    flashlightIsOpen = true;
                }
                break;
            case R.id.tv_addbyhand:
                // When checkGpsAndNfc returns false the user stays on the scanner and nothing is
                // started.
                if (!checkGpsAndNfc()) {
                    break;
                }
                startActivity(InoculationRegistActivity.class);
                break;
            case R.id.tv_skip:
                if (!checkGpsAndNfc()) {
                    break;
                }
                // Drops any list saved by an earlier scan, so ReadingActivity is opened with no
                // stored scan under that key.
                SPUtils.remove("INOCULATOR_LIST");
                startActivityFinish(ReadingActivity.class);
                break;
        }
    }


    @Override
    public void onRightClick(View v) {
        // The picker allows a single image, and its result comes back to onActivityResult under
        // REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY.
        Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                .cameraFileDir(null) // 拍照后照片的存放目录
                .maxChooseCount(1) // 图片选择张数的最大值
                .selectedPhotos(null) // 当前已选中的图片路径集合
                .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                .build();
        startActivityForResult(photoPickerIntent, REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY);
    }


    @Override
    public void onScanQRCodeSuccess(String result) {
        try {
            vibrate();  //震动
            // Recognition stops first, so a single code is not handled repeatedly; a refused code
            // starts it again.
            mZXingView.stopSpot();
            int size = result.split("\u2587").length;
            if (size != 4 && size != 5 && size != 6) {
                toast("未能识别二维码");
                mZXingView.startSpotAndShowRect();
            } else {
                // The whole raw text becomes the single element of a JSON array, replacing any
                // earlier INOCULATOR_LIST value.
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(result);
                SPUtils.put("INOCULATOR_LIST", jsonArray.toString());
                startActivityFinish(ReadingActivity.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
            toast("未能识别二维码");
            mZXingView.startSpotAndShowRect();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The light is turned off whenever the activity leaves the foreground, and the icon with it.
        if (mZXingView != null) mZXingView.closeFlashlight();
        imgFlashlight.setImageResource(R.mipmap.flashlight_);
        flashlightIsOpen = false;
    }

    /**
     * 正则判断整数
     */
    public static boolean isInteger(String str) {
        // matches() tests the whole string and the digit part may be empty, so "", "+" and "-"
        // match along with "-12"; "1.5" and " 7" do not, and a null argument throws.
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        return pattern.matcher(str).matches();
    }


    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // 通过修改提示文案来展示环境是否过暗的状态
        String tipText = mZXingView.getScanBoxView().getTipText();
        // The note is appended at most once, and removing it cuts the tip at the note's first
        // position, so any text after the note goes with it; for a tip T, darkness gives T plus
        // the note and returning light gives T again.
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                mZXingView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mZXingView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e(TAG, "打开相机出错");
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Waits 100 ms, then vibrates for 200 ms; repeat index -1 plays the pattern once.
        vibrator.vibrate(new long[]{100, 200}, -1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Recognition restarts for every returned result, including a cancelled pick or another
        // request code, before any picture is decoded.
        mZXingView.startSpotAndShowRect(); // 显示扫描框，并开始识别
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY) {
            // Only the first path is read; maxChooseCount(1) limits the pick to one image.
            String picturePath = BGAPhotoPickerActivity.getSelectedPhotos(data).get(0);
            // The decoded text is delivered through the same delegate callback as a live scan, so
            // gallery pictures pass the same field-count check.
            mZXingView.decodeQRCode(picturePath);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mZXingView.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
        mZXingView.startSpotAndShowRect(); // 显示扫描框，并开始识别
    }

    @Override
    protected void onStop() {
        mZXingView.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZXingView.onDestroy(); // 销毁二维码扫描控件
        super.onDestroy();
    }

}
