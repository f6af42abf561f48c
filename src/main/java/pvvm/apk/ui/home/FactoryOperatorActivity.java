/*
 * Lets a factory operator register a chip by scanning its NFC tag. Each tag intent is checked, its
 * text record is turned into a chip number, and the chip is sent with the stored location through
 * the presenter's forFactoryOperator. The presenter answers through uploadChipSuccess or
 * uploadChipError, which play the success or error sound. chipNumber is kept in a field so the
 * success text can name it.
 */
package pvvm.apk.ui.home;

import android.content.Intent;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.widget.TextView;

import butterknife.BindView;

import pvvm.apk.helper.SPUtils;
import pvvm.apk.helper.SoundPoolHelper;
import pvvm.apk.ui.bean.TokenBean;
import pvvm.apk.ui.bean.VnDetailBean;
import pvvm.apk.ui.home.uploadChip.UploadChipContract;

import vvm.apk.R;

/**
 * 功  能：厂家操作员录入芯片
 */
public class FactoryOperatorActivity extends BaseNfcActivity implements UploadChipContract.View {

    @BindView(R.id.operator_tv_result)
    TextView operatorTvResult;

    private SoundPoolHelper soundPoolHelper;
    private String chipNumber;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_factory_operator;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_operator_title;
    }

    @Override
    protected void initView() {
        // Four simultaneous streams on the music stream; the two named raw sounds are played by
        // the result callbacks.
        soundPoolHelper = new SoundPoolHelper(4, AudioManager.STREAM_MUSIC)
                .setRingtoneType(RingtoneManager.TYPE_ALARM)
                .load(this, "factory_operator_success", R.raw.factory_operator_success)
                .load(this, "factory_operator_error", R.raw.factory_operator_error);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stops here without reading when checkGpsAndNfc returns false.
        if (!checkGpsAndNfc()) {
            return;
        }
        String textRecord = readTagText(intent);
        // A null text record skips chipNumberOf, and either null result counts as a failed read.
        chipNumber = textRecord == null ? null : chipNumberOf(textRecord);
        if (chipNumber == null) {
            soundPoolHelper.play("factory_operator_error", false);
            toast("NFC读取失败");
            return;
        }
        // LOCATION 为 "纬度,经度"
        String[] split = SPUtils.get("LOCATION", "").toString().split(",");
        if (split.length < 2) {
            toast("位置信息获取失败");
            return;
        }
        double latitude = Double.parseDouble(split[0]);
        double longitude = Double.parseDouble(split[1]);
        // Longitude is passed before latitude.
        getPresenter().forFactoryOperator(chipNumber, textRecord, longitude, latitude);
    }

    @Override
    public void uploadChipSuccess(VnDetailBean bean) {
        soundPoolHelper.play("factory_operator_success", false);
        operatorTvResult.setText("录入成功：" + chipNumber);
    }

    @Override
    public void uploadChipError(String msg, boolean isWarning) {
        soundPoolHelper.play("factory_operator_error", false);
        toast(msg);
    }

    @Override
    public void invalidToken(TokenBean bean) {

    }

    @Override
    public void invalidTokenError(String msg) {

    }
}
