/*
 * Screen that waits for an NFC tag, reads its text record and turns it into a chip upload for the
 * doctor. A tag arriving in onNewIntent opens a progress dialog that a background thread fills in
 * ten steps of 300 ms. ProgressHandler dismisses the dialog at 100, and its dismiss listener
 * extracts the chip code, counts out-of-range temperature readings against per-category limits
 * that initData stored in SPUtils, and then either asks for confirmation or calls uploadChip
 * directly. The presenter answers through uploadChipSuccess, which opens the report detail, or
 * uploadChipError, which plays a sound and on a network failure queues the chip offline through
 * onEvent. The issao flag limits processing to one tag at a time, while textRecord, chipNumber,
 * isWarning and noNetMsg carry one read's state from the NFC callback to the upload callbacks.
 */
package pvvm.apk.ui.vaccination;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.nfc.NfcAdapter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.hjq.base.BaseDialog;
import com.hjq.base.BaseDialogFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pvvm.apk.helper.ActivityStackManager;
import pvvm.apk.helper.ConversionUtil;
import pvvm.apk.helper.GPS.LocationUtils;
import pvvm.apk.helper.NfcUtil;
import pvvm.apk.helper.SPUtils;
import pvvm.apk.helper.SoundPoolHelper;
import pvvm.apk.ui.bean.CategoryTimesBean;
import pvvm.apk.ui.bean.TokenBean;
import pvvm.apk.ui.bean.VnDetailBean;
import pvvm.apk.ui.event.ReadingErrorEvent;
import pvvm.apk.ui.home.BaseNfcActivity;
import pvvm.apk.ui.home.uploadChip.UploadChipContract;
import pvvm.apk.ui.login.LoginCodeActivity;
import pvvm.apk.ui.vaccination.categoryTimes.CategoryTimesContract;
import pvvm.apk.ui.vaccination.categoryTimes.CategoryTimesPresenter;
import pvvm.apk.ui.vaccination.save.ChipModel;
import pvvm.apk.widget.EvvmMsgDiago;

import vvm.apk.R;

/**
 * 功  能：获取芯片信息activity
 */

public class ReadingActivity extends BaseNfcActivity implements UploadChipContract.View, CategoryTimesContract.View {

    /**
     * Spun without end by the rotation set up in getAnimationSao; onDestroy cancels it.
     */
    @BindView(R.id.reading__line)//旋转颜色bg
            ImageView imgreadline;
    @BindView(R.id.reading_antenna2)//天线
            ImageView IV_Read;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.reading_progress)
    ProgressBar readingProgress;
    @BindView(R.id.tv_click)
    TextView tvClick;
    @BindView(R.id.fly_phonerl)
    RelativeLayout flyphonerl;

    /**
     * Set by alarmDetection(boolean) when the out-of-range count exceeds the category limit. It is
     * reset at the start of each dismiss and passed along with the upload and to the next screens.
     */
    private boolean isWarning = false;
    /**
     * Raw text of the last tag read; the chip code comes from its start and the hex-encoded
     * temperature readings from character 112 on.
     */
    private String textRecord = "";
    /**
     * Both chip fields hold the same code once onDismiss has run: chipNumber supplies the category
     * and the offline queue entry, chipNumberTwo the upload.
     */
    private String chipNumber = "";
    private String chipNumberTwo = "";//完整芯片卡号
    /**
     * Set while one tag is being processed. The failure branches of uploadChip, both upload
     * callbacks, a declined warning and the failures in onDismiss clear it.
     */
    private boolean issao;
    private AnimatorSet animatorSetsuofang;
    private AnimatorSet animatorSetsuofang2;
    private Animation animation;
    private SoundPoolHelper soundPoolHelper;
    /**
     * Used only to post and cancel waitRunnable; its handleMessage does nothing beyond the base
     * class.
     */
    private MyHandler waithandler = new MyHandler(this);//要让Handler作为Activity的一部分，这样当Activity关闭时才可以被动的销毁
    /**
     * A tenth of the screen height, set by getFlyPhone and used by getTwoFlyPhone as its starting
     * offset, so the second step must follow the first.
     */
    int all_height3;
    /**
     * Built at each upload so that onEvent can store it in the per-user offline list if the
     * network call fails.
     */
    private ChipModel chipModel;
    //对话框
    private BaseDialog loadDiago;
    /*************
     *  进度值
     * *******************/

    private int status = 0;
    /**
     * status is the value the progress thread last reported and progressCount is its running
     * total. Both go back to 0 at each new tag, and the loop stops once status reaches 100.
     */
    private int progressCount = 0;
    private ProgressBar readpb;
    /**
     * Created with the activity on the main thread, so its messages are handled there, where the
     * progress bar and dialog may be touched.
     */
    private final ProgressHandler mHandler = new ProgressHandler(this);
    /**
     * Holds 正常 while the read has no problem, and the temperature checks replace it with a problem
     * text. That text is sent with the upload and, on a network failure, shown instead of queuing
     * the chip.
     */
    private String noNetMsg = "正常";


    @Override
    protected int getTitleId() {
        return R.id.reading_title;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reading;
    }

    /**
     * Starts the scan animations, loads the named sounds that the read and error paths play, shows
     * the NFC GIF and wires the logout and hint-animation clicks.
     */
    @Override
    protected void initView() {
        //获取动画
        getAnimationSao();
        //声音配置文件
        soundPoolHelper = new SoundPoolHelper(7, AudioManager.STREAM_MUSIC)
                .setRingtoneType(RingtoneManager.TYPE_ALARM)
                .loadDefault(this) //加载系统自带声音
                .load(this, "factory_operator_success", R.raw.factory_operator_success)
                .load(this, "factory_operator_error", R.raw.factory_operator_error)
                .load(this, "xufuhe", R.raw.xufuhe)
                .load(this, "zhengchang", R.raw.zhengchang)
                .load(this, "nuliduquzhong", R.raw.shujuduquwanbi)
                .load(this, "saomiaotishi", R.raw.saomiaotishi)
                .load(this, "yiduquwanbi", R.raw.yiduquwanbi);

        Glide.with(this).asGif().load("file:///android_asset/nfc_pic.gif").into(IV_Read);
        // FlyPhoneType is a first-run flag: at 0 the phone hint flies in once and the flag becomes
        // 1, so later launches keep the hint hidden until tvClick is pressed.
        if ((int) SPUtils.get("FlyPhoneType",0)==0){
            flyphonerl.setVisibility(View.VISIBLE);
            getFlyPhone();
            SPUtils.put("FlyPhoneType",1);
        }else {
            flyphonerl.setVisibility(View.INVISIBLE);
        }

        tvRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On confirm, the login screen is started before the session is cleared through
                // SPUtils.logout and the stack is closed through ActivityStackManager.
                new EvvmMsgDiago.Builder(getActivity())
                        .setTitle("您确定要退出吗？")
                        .setConfirm("确定")
                        .setCancel("取消")
                        .setListener(new EvvmMsgDiago.OnListener() {
                            @Override
                            public void onConfirm(Dialog dialog) {

                                Intent main = new Intent(ReadingActivity.this, LoginCodeActivity.class);
                                startActivity(main);

                                SPUtils.logout();
                                ActivityStackManager.getInstance().finishAllActivities(LoginCodeActivity.class);

                            }

                            @Override
                            public void onCancel(Dialog dialog) {

                            }
                        })
                        .show();
            }
        });

        tvClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flyphonerl.setVisibility(View.VISIBLE);
                getFlyPhone();
            }
        });



    }

    /**
     * First step of the phone hint: slides flyphonerl up by a tenth of the screen height in 650
     * ms, waits 5 s after the slide ends, then hands over to getTwoFlyPhone. For a 2000 px tall
     * screen all_height3 is 200, so the view rests at -200 px.
     */
    private void getFlyPhone(){
//        获得屏幕的高度
        int heightPixels = getResources().getDisplayMetrics().heightPixels;
//        计算要移动的高度位置
         all_height3 = (int) (heightPixels*0.1);
        animatorSetsuofang = new AnimatorSet();

//        向上移动0.1 屏幕高
        ObjectAnimator animator5 = ObjectAnimator.ofFloat(flyphonerl,"translationY",0F, -all_height3 );
        animatorSetsuofang.setDuration(650);
        animatorSetsuofang.setInterpolator(new DecelerateInterpolator());//随着时间的流逝，速度越来越慢
        animatorSetsuofang.play(animator5);
        // 开启动画
        animatorSetsuofang.start();
        animatorSetsuofang.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The hint stays at its raised position for 5000 ms before the second step runs.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animatorSetsuofang.cancel();
                        getTwoFlyPhone();
                    }
                },5000);

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Second step: continues from -all_height3 to -1.5 screen heights, off the top, then hides the
     * view with GONE. On a 2000 px screen it moves from -200 to -3000 px.
     */
    private void getTwoFlyPhone(){
        int height = getResources().getDisplayMetrics().heightPixels;
        animatorSetsuofang = new AnimatorSet();

//        继续向上移出屏幕
        ObjectAnimator animator5 = ObjectAnimator.ofFloat(flyphonerl,"translationY", -all_height3, -(int) (height*1.5) );
        animatorSetsuofang.setDuration(650);
        animatorSetsuofang.setInterpolator(new DecelerateInterpolator());//随着时间的流逝，速度越来越慢
        animatorSetsuofang.play(animator5);
        // 开启动画
        animatorSetsuofang.start();
        animatorSetsuofang.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                flyphonerl.setVisibility(View.GONE);
                animatorSetsuofang.cancel();

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }


    /**
     * Slides the hint down by one full screen height over 1500 ms from an offset of 0, then hides
     * it. It uses its own AnimatorSet, so it does not replace the one the fly-up steps hold.
     */
    private void getFlyGoBack(){
        int heightPixels = getResources().getDisplayMetrics().heightPixels;
        animatorSetsuofang2 = new AnimatorSet();

//        向下移动一个屏幕高
        ObjectAnimator animator5 = ObjectAnimator.ofFloat(flyphonerl,"translationY",0F, heightPixels );
        animatorSetsuofang2.setDuration(1500);
        animatorSetsuofang2.setInterpolator(new DecelerateInterpolator());//随着时间的流逝，速度越来越慢
        animatorSetsuofang2.play(animator5);
        // 开启动画
        animatorSetsuofang2.start();
        animatorSetsuofang2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                flyphonerl.setVisibility(View.GONE);
                animatorSetsuofang2.cancel();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }

    /**
     * Sets up both idle animations. The scan line turns counterclockwise from 360 to 0 degrees
     * around its centre, one circle every 2 s without end, and one of nine antenna images blinks.
     */
    private void getAnimationSao() {
        animation = new RotateAnimation(360f, 0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setFillAfter(true);
        animation.setDuration(2000);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        //imgreadline是旋转的图片
        imgreadline.startAnimation(animation);

        int ANTENNA_IMG[] = {R.id.reading_antenna1, R.id.reading_antenna2, R.id.reading_antenna3, R.id.reading_antenna4, R.id.reading_antenna5
                , R.id.reading_antenna6, R.id.reading_antenna7, R.id.reading_antenna8, R.id.reading_antenna9};


        // PHONE_MODEL picks which antenna image blinks, counted from 1. A value that does not
        // parse falls back to 2, and only values 1 to 9 index into ANTENNA_IMG.
        int antennaNum = 0;
        try {
            antennaNum = Integer.parseInt(String.valueOf(SPUtils.get("PHONE_MODEL", "2")));
        } catch (Exception e) {
            e.printStackTrace();
            antennaNum = 2;
        }

        // Fades from full to 0.2 opacity; CycleInterpolator(2) makes each 1 s run pulse twice
        // after a 500 ms start offset, and the run repeats without end.
        alp = new AlphaAnimation(1.0f, 0.2f);

        alp.setStartOffset(500);
        alp.setDuration(1000);
        alp.setFillAfter(false);
        alp.setInterpolator(new CycleInterpolator(2f));
        alp.setRepeatCount(Animation.INFINITE);
        View readimageview =  findViewById(ANTENNA_IMG[(antennaNum - 1)]);
        readimageview.setAnimation(alp);
        alp.start();

    }


    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    /**
     * Scan again: goes to QrCodeActivity through startActivityFinish.
     */
    @OnClick({R.id.again_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.again_bt:
            startActivityFinish(QrCodeActivity.class);
                break;
        }
    }

    /**
     * Gets the NFC adapter, schedules the scan prompt sound 1 s later unless a tag arrives first,
     * and requests the per-category alarm settings.
     */
    @Override
    protected void initData() {
        mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
        waithandler.postDelayed(waitRunnable, 1000);//超过时间取消
        // The screen's own presenter is the upload one, so the category limits come through a
        // second presenter attached by hand.
        CategoryTimesPresenter categoryTimesPresenter = new CategoryTimesPresenter();
        categoryTimesPresenter.attach(this);
        categoryTimesPresenter.start();
        categoryTimesPresenter.categoryTimesList();
    }

    //按分类保存超温次数和温度上下限，alarmDetection(boolean) 读取
    @Override
    public void categoryTimesListSuccess(List<CategoryTimesBean.DataBean> dataBeans) {
        // Each category writes three keys with the category as suffix; alarmDetection(boolean)
        // reads them back using the category digit it derives from the chip code.
        for (CategoryTimesBean.DataBean bean : dataBeans) {
            SPUtils.put("CATEGORY_TIMES_" + bean.getCategory(), bean.getTimes() + "");
            // A null limit removes the key; missing or empty, it reads as unset (0.05) in alarmDetection.
            SPUtils.put("CATEGORY_NORMAL_UP" + bean.getCategory(), bean.getNormalUp());
            SPUtils.put("CATEGORY_NORMAL_DOWN" + bean.getCategory(), bean.getNormalDown());
        }
    }

    @Override
    public void categoryTimesListError(String msg) {
        // The limits stored last time stay in use.
        Log.e("categoryTimesList", msg + "");
    }

    /**
     * Plays the scan prompt. onNewIntent removes this runnable, so the prompt is heard only if no
     * tag is read within the first second.
     */
    private Runnable waitRunnable = new Runnable() {
        @Override
        public void run() {
            soundPoolHelper.play("saomiaotishi", false);
        }
    };

    //点击返回按钮

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first down event of the back key opens the exit dialog, so holding the key does
        // not stack dialogs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            new EvvmMsgDiago.Builder(getActivity())
                    .setTitle("您确定要退出吗？")
                    .setConfirm("确定")
                    .setCancel("取消")
                    .setListener(new EvvmMsgDiago.OnListener() {
                        @Override
                        public void onConfirm(Dialog dialog) {

                            Intent main = new Intent(ReadingActivity.this, LoginCodeActivity.class);
                            startActivity(main);

                            SPUtils.logout();

                            ActivityStackManager.getInstance().finishAllActivities(LoginCodeActivity.class);

                        }

                        @Override
                        public void onCancel(Dialog dialog) {

                        }
                    })
                    .show();
        }

        return false;
    }


    /**
     * Guards each tag read. NfcUtil.isOPen gives 0 when the device has no NFC and 1 when NFC is
     * off, and each of these stops with a toast. Any other value goes on to the GPS check, since
     * the upload needs a stored location.
     */
    @Override
    protected boolean checkGpsAndNfc() {

        int state = NfcUtil.isOPen(getActivity());

        switch (state) {
            case 0:
                toast("您的手机没有NFC功能， 不能使用");
                return false;
            case 1:
                toast("NFC功能未开启");
                return false;
            default:
                break;
        }
        boolean isOPen = LocationUtils.isOPen(getActivity());
        if (!isOPen) {
            toast("GPS功能未开启");
            return false;
        }
        return true;
    }

    //读取NFC的数据
    private String readNfcTag(Intent intent) {
        // Resets the page progress bar to 0 before reading, so the bar shows 100 only after a read
        // has been analysed.
        readingProgress.setProgress(0);
        return readTagText(intent);
    }

    /*******
     * 进度条的操作
     * **********/

    public int getStatus() {
        // Accessors for the static ProgressHandler, which reaches the activity only through a weak
        // reference.
        return status;
    }

    public BaseDialog getLoadDiago() {
        return loadDiago;
    }


    public ProgressBar getReadpb() {
        return readpb;
    }
      /*****
       *    进度条的操作
        * *********/
    private static class ProgressHandler extends Handler {

        /**
         * Weak, so a pending progress message does not keep a finished activity alive; once the
         * activity is collected, the message does nothing.
         */
        private final WeakReference<ReadingActivity> readingwrActivity;

        public ProgressHandler(ReadingActivity activity) {

            readingwrActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ReadingActivity activity = readingwrActivity.get();
            if (activity != null) {
                // 0x111 is the only message sent, once per progress step. At 100 the dialog is
                // dismissed, and its dismiss listener starts the chip analysis.
                if (msg.what == 0x111) {
                    activity.getReadpb().setProgress(activity.getStatus());
                    if (activity.getStatus() == 100) {
                        activity.getLoadDiago().dismiss();
                    }
                }
            }
        }
    }

    /**
     * Called on the progress thread: adds 10 and sleeps 300 ms, so ten calls take the bar from 0
     * to 100 in about 3 s. An interrupt only cuts that pause short.
     */
    private int doWork() {
        progressCount = progressCount + 10;
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return progressCount;
    }

    /*****
     *    温度处理的逻辑
     * *******/
    @Override
    public void onNewIntent(Intent intent) {
        // Order matters: the scan prompt is cancelled first, then NFC and GPS are checked, and the
        // tag is read before the issao guard decides whether to start processing.
        if (null != waithandler) {
            waithandler.removeCallbacks(waitRunnable);//连接到了NFC关闭倒计时
        }

        if (!checkGpsAndNfc()) {
            return;
        }
        textRecord = readNfcTag(intent);//返回String芯片信息

        // A record shorter than chipNumberEndIndex cannot hold a chip number and only gives a
        // toast.
        if (null != textRecord && textRecord.length() >= chipNumberEndIndex) {

            if (issao) {
                return;
            }
            issao = true;
            // Per-read state starts fresh here, because the dismiss and upload callbacks read
            // these fields later.
            noNetMsg = "正常";
            progressCount = 0;
            status = 0;
            soundPoolHelper.play("nuliduquzhong",false);
            // The dialog's dismiss listener, not the tap itself, runs the analysis and upload, so
            // nothing is sent until the progress thread reaches 100.
            loadDiago = new BaseDialogFragment.Builder<>(this)
                    .setContentView(R.layout.progressreader)
                    .setAnimStyle(BaseDialog.AnimStyle.SCALE)
                    .addOnShowListener(new BaseDialog.OnShowListener() {
                        @Override
                        public void onShow(BaseDialog dialog) {
                        }
                    })
                    .addOnCancelListener(new BaseDialog.OnCancelListener() {
                        @Override
                        public void onCancel(BaseDialog dialog) {


                        }
                    })
                    .addOnDismissListener(new BaseDialog.OnDismissListener() {
                        @Override
                        public void onDismiss(BaseDialog dialog) {
                            // Reset before the analysis so a warning from the previous read cannot
                            // carry over.
                            isWarning = false;
                            try {
//                                根据芯片类型获取芯片码
                                String code = chipNumberOf(textRecord);
                                if (code == null) {
                                    toast("未知错误");
                                    issao = false;
                                    return;
                                }
                                chipNumberTwo = code;
                                chipNumber = chipNumberTwo;
                                // A code starting with 72 is passed mode 4, and every other code
                                // mode 1.
                                alarmDetection(chipNumberTwo, code.startsWith("72") ? 4 : 1);
                                alarmDetection(true);
                                // Reached only when a code was extracted; the 未知错误 paths return
                                // without uploading. Over the category limit the doctor is asked
                                // first.
                                if (isWarning) {
                                    warning();
                                } else {
                                    uploadChip(false);
                                }
                            } catch (Exception e) {
                                // Any exception ends here, such as a reading that is not a
                                // number. noNetMsg is set and shown, nothing is uploaded and the
                                // next tag can be read.
                                Log.e("ReadingActivity", "onDismiss", e);
                                noNetMsg = "扫描异常";
                                toast(noNetMsg);
                                issao = false;
                            }
                        }
                    })
                    .show();

            // readpb is looked up after show so the handler has a bar to update from the first
            // message on.
            readpb = loadDiago.findViewById(R.id.read_progress);
            //开启一个子线程
            new Thread() {
                public void run() {
                    super.run();
                    // Runs off the main thread because doWork sleeps; each step posts 0x111 so the
                    // bar is updated on the main thread.
                    while (status < 100) {
                        status = doWork();
                        mHandler.sendEmptyMessage(0x111);
                    }
                }
            }.start();

        } else {
            toast("NFC读取失败");
        }
    }

    /**
     * 报警器的算法封装
     */
    public void alarmDetectionFour(String binaryStr) {

        // Expands a run-length code: each 8-character group gives a 2-character pattern and a
        // 6-bit repeat count read through ConversionUtil.binToDec. For the group 01000011, if
        // binToDec returns 3, 010101 is appended. Characters past the last full group of 8 are
        // ignored, and the result goes to alarmDetection with mode 4.
        StringBuilder sb = new StringBuilder();
//            这个得到的个数
        int strLen = binaryStr.length() / 8;
        for (int i = 0; i < strLen; i++) {
//             每8位切割成一小段
            String sonBinaryStr = binaryStr.substring(8 * i, 8 * (i + 1));
            System.out.println(sonBinaryStr.substring(2, 8));
            int endCount = ConversionUtil.binToDec(sonBinaryStr.substring(2, 8));
            sb.append(strMultiply(sonBinaryStr.substring(0, 2), endCount));
        }
        alarmDetection(sb.toString(), 4);
    }

    /**
     * Repeats code count times; a count of 0 or less gives an empty string.
     */
    private String strMultiply(String code, int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(code);
        }
        return sb.toString();
    }

    /**
     * 报警器的算法封装
     */
    public void alarmDetection(String chipNumberTwo, int status) {
        // The chip string without its first 4 and last 8 characters is split into 2-character
        // pairs, and any pair other than 01 marks a boundary. For 20 characters, characters 4 to
        // 11 give 4 pairs, and an odd last character is dropped. An empty string or one of 8
        // characters or fewer sets noNetMsg instead.
        if(!TextUtils.isEmpty(chipNumberTwo)){
            if((chipNumberTwo.length()>8)){
                String binaryStr = chipNumberTwo.substring(4, chipNumberTwo.length() - 8);
                // A record of 112 characters or fewer has no readings and logs "".
                longE("温度二进制1",textRecord.substring(Math.min(112, textRecord.length()))+"");
                longE("binaryStr1",binaryStr);

                String[] arr = new String[binaryStr.length() / 2];
                for (int i = 0; i < arr.length; i++) {
                    int start = i * 2;
                    arr[i] = String.valueOf(binaryStr.charAt(start)) + binaryStr.charAt(start + 1);
                }

                // The -1 seed lets the first comparison pass. Each flagged pair i adds i and i+1
                // unless the last entry already equals them, and size/2 is logged. For pairs
                // 01,10,10,01 the list becomes -1,1,2,3, logged as 2.0.
                LinkedList sequence = new LinkedList();
                sequence.add(-1);
                for (int i = 0; i < arr.length; i++) {
                    if (!arr[i].equals("01")) {
                        if (i != 0) {
                            if (!sequence.get(sequence.size() - 1).equals(i)) {
                                sequence.add(i);
                            }
                        }
                        if (i != arr.length - 1) {
                            if (!sequence.get(sequence.size() - 1).equals(i + 1)) {
                                sequence.add(i + 1);
                            }
                        }
                    }
                }
                longE("alarmDetection1",sequence.size() / 2f + "");
                readingProgress.setProgress(100);
            }else {
                noNetMsg = "温度记录时间不足";

            }

        }else {
            noNetMsg = "温度记录时间不足";

        }

    }


    //温度整体逻辑算法
    public void alarmDetection(boolean flag) {
        // Readings start at hex character 112 and are decoded by hexStr2Str; more than 36 decoded
        // characters are needed, and a shorter record has none.
        String binarytemperatureTwo = ConversionUtil.hexStr2Str(textRecord.substring(Math.min(112, textRecord.length())));
        longE("温度二进制",textRecord.substring(Math.min(112, textRecord.length()))+"");
        // With 36 or fewer decoded characters nothing is counted: isWarning keeps the false set in
        // onDismiss, and noNetMsg records the short log.
        if (binarytemperatureTwo.length() > 36) {
            //主动剔除空格
            binarytemperatureTwo = binarytemperatureTwo.replaceAll(" ", "");
            //给加号前加一个空格 使其正负号分明
            binarytemperatureTwo = binarytemperatureTwo.replaceAll("\\+", " +").replaceAll("\\-", " -");
            longE("binaryStr",binarytemperatureTwo);
            //将其变成数组
            String[] tokens = binarytemperatureTwo.trim().split(" ");
            //主动去头去尾
            List<String> valueTem = new LinkedList<String>();
            // Readings are split by sign: after spaces are removed, one space is put before each +
            // and -, so +4.5-1.0 becomes the tokens +4.5 and -1.0, and any text before the first
            // sign is a token too. The first 2 and last 4 tokens are dropped, so 8 tokens keep
            // indices 2 and 3, and 6 or fewer keep none.
            for (int i = 2; i < tokens.length - 4; i++) {
                valueTem.add(tokens[i]);
            }
//            静态化温度
            String[] staticValue = new String[valueTem.size()];
            for (int i = 0; i < valueTem.size(); i++) {
                staticValue[i] = valueTem.get(i);
            }

            //取芯片分类
            String category = ConversionUtil.hexToDec(chipNumber.substring(0, 2))+"";
            // The category is the second character of the decimal string hexToDec gives for the
            // chip's first two characters; if it gives 114, the category is 1. A one-digit result
            // throws here, and the dismiss handler reports 扫描异常.
            category = category.substring(1, 2);
            LinkedList TempNumber = new LinkedList();

            // TempNumber holds boundary indices of out-of-range readings, seeded with -1, a value
            // no index equals. A lone out-of-range reading at index 1 of 4 adds 1 and 2, giving
            // size 3 and 1.5 segments; readings at 1 and 2 add 1, 2 and 3, giving size 4 and 2.0.
            TempNumber.add(-1);
//     超过±100的温度计为异常值，过多则判定标签异常
            int noZeroCount = 0;
            for (int i = 0; i < staticValue.length; i++) {
                // NUL characters are stripped before parsing. A token that is still not a number
                // throws NumberFormatException, which the dismiss handler catches.
                Double currentValue = Double.parseDouble((staticValue[i]+"").replace("\0",""));

                // A reading at or beyond ±100 is counted. The 12th such reading finds noZeroCount
                // at 11, sets 标签异常 and leaves the method with isWarning false and the page bar not
                // at 100. Counted readings still go through the limit check below.
                if (currentValue >= 100 || currentValue <= -100) {
                    if (noZeroCount > 10) {
                        noNetMsg = "标签异常";

                        return;
                    }
                    noZeroCount++;
                }
                // 按照分类获取温度上下限

                double categoryUpNumber = Double.parseDouble(TextUtils.isEmpty((String) SPUtils.get("CATEGORY_NORMAL_UP" + category, "0.05"))? "0.05": (String) SPUtils.get("CATEGORY_NORMAL_UP" + category, "0.05"));
                // Limits are read from SPUtils for each reading. A missing or empty value becomes
                // 0.05, the marker for unset, so a stored limit of exactly 0.05 also reads as
                // unset.
                double categoryDownNumber = Double.parseDouble(TextUtils.isEmpty((String) SPUtils.get("CATEGORY_NORMAL_DOWN" + category, "0.05")) ? "0.05" : (String) SPUtils.get("CATEGORY_NORMAL_DOWN" + category, "0.05"));
//                0.05 表示未设置
                if (categoryUpNumber != 0.05 && categoryDownNumber != 0.05) {
                    // With both limits set, a reading is out of range when it is at or above the
                    // upper limit or below the lower one. With limits 2 and 8, the readings 8.0
                    // and 1.9 count, while 2.0 and 7.9 do not.
                    if (!(currentValue < categoryUpNumber) || !(currentValue >= categoryDownNumber)) {
                        // Out-of-range reading i records a segment start at i and an end at i+1,
                        // skipping any index equal to the last entry, so consecutive readings
                        // extend one segment. Index 0 adds no start and the last index adds no
                        // end.
                        if (i != 0) {
                            if (!TempNumber.get(TempNumber.size() - 1).equals(i)) {
                                TempNumber.add(i);
                            }
                        }
                        if (i != staticValue.length - 1) {
                            if (!TempNumber.get(TempNumber.size() - 1).equals(i + 1)) {
                                TempNumber.add(i + 1);
                            }
                        }
                        continue;
                    }
                }

                //只设置了上限
                else if (categoryUpNumber != 0.05 && categoryDownNumber == 0.05) {
                    // Only an upper limit: a reading counts when it is at or above that limit.
                    if (!(currentValue < categoryUpNumber)) {
                        if (i != 0) {
                            if (!TempNumber.get(TempNumber.size() - 1).equals(i)) {
                                TempNumber.add(i);
                            }
                        }
                        if (i != staticValue.length - 1) {
                            if (!TempNumber.get(TempNumber.size() - 1).equals(i + 1)) {
                                TempNumber.add(i + 1);
                            }
                        }
                        continue;
                    }
                }

                //未设置上限
                else {
                    // Only a lower limit, or neither: a reading counts when it is below the lower
                    // value, which is the 0.05 marker when nothing is stored.
                    if (!(currentValue >= categoryDownNumber)) {
                        if (i != 0) {
                            if (!TempNumber.get(TempNumber.size() - 1).equals(i)) {
                                TempNumber.add(i);
                            }
                        }
                        if (i != staticValue.length - 1) {
                            if (!TempNumber.get(TempNumber.size() - 1).equals(i + 1)) {
                                TempNumber.add(i + 1);
                            }
                        }
                        continue;
                    }
                }
            }

            // CATEGORY_TIMES_ defaults to 48. A warning needs size/2 above this value, so with 48
            // the list must hold at least 97 entries, -1 included.
            int contionNumner = Integer.parseInt(SPUtils.get("CATEGORY_TIMES_" + category, "48").toString());
            longE("alarmDetection",TempNumber.size() / 2f + "");

// 超温段数超过分类阈值则报警
            if ((TempNumber.size() / 2f) > contionNumner) {
                isWarning = true;
            } else {

                isWarning = false;
            }
            // The page bar reaches 100 only when counting finished; the 标签异常 return skips this.
            readingProgress.setProgress(100);
        }else {
            noNetMsg = "温度记录时间不足";
        }

    }

    //上传芯片

    private void uploadChip(boolean warning) {

        // Sends the current read to the presenter. The record must be longer than
        // chipNumberEndIndex, and LOCATION must hold at least two comma-separated parts, latitude
        // first, then longitude. Each failure shows a toast and clears issao so the next tag can
        // be read, and a part that is not a number makes parseDouble throw NumberFormatException.
        if (null != textRecord && textRecord.length() > chipNumberEndIndex) {
            if (SPUtils.contains("LOCATION")) {
                Log.e("LOCATION", SPUtils.get("LOCATION", "").toString());
                String[] split = SPUtils.get("LOCATION", "").toString().split(",");
                if (split.length > 1) {

                    Double lati = Double.parseDouble(split[0]);
                    Double longi = Double.parseDouble(split[1]);
                    String inoculatorList = (String) SPUtils.get("INOCULATOR_LIST", "");
                    Log.e("textRecord", textRecord);

                    // forDoctor takes longitude before latitude. warning is true only after the
                    // doctor confirmed an over-limit read, while isWarning and noNetMsg report the
                    // analysis itself.
                    getPresenter().forDoctor(chipNumberTwo, textRecord, inoculatorList, longi, lati, warning, isWarning, noNetMsg);
                    // Kept after the request so a later network failure can queue the same values
                    // offline.
                    chipModel = new ChipModel(chipNumberTwo, textRecord, inoculatorList, longi, lati);
                } else {
                    toast("位置信息错误");
                    issao = false;
                }
            } else {
                toast("位置信息获取失败");
                issao = false;
            }
        } else {
            toast("芯片识别错误");
            issao = false;
        }


    }

    /**
     * Runs on the main thread when delivered by EventBus, and uploadChipError also calls it
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onEvent(ReadingErrorEvent event) {
        // 在线程：主线程
        Log.i("awegwaeggw", "onEvent: "+"");

        // 芯片不存在 plays the error sound here; uploadChipError then plays its own sound for the same
        // message.
        if (event.getMsg().equals("芯片不存在")) {
            soundPoolHelper.play("factory_operator_error", false);
        }
        // Network failure after a normal read: the chip number is queued in noNetChipList as JSON,
        // the ChipModel in the per-user list, NoNetReportActivity opens and this screen finishes.
        // After a scan problem only noNetMsg is shown.
        if (event.getMsg().indexOf("请检查您的网络状态") != -1) {

            if (noNetMsg.equals("正常")) {
                if (event.isNoNetRepeatFlag()) {
                    toast("标签重复使用");
                } else {
                    List<String> noNetChipList = null;
                    String noNetChipListStr = (String) SPUtils.get("noNetChipList", "");
                    if (TextUtils.isEmpty(noNetChipListStr)) {
                        noNetChipList = new ArrayList<>();
                    } else {
                        noNetChipList = (List<String>) JSONArray.parse(noNetChipListStr);

                    }
                    noNetChipList.add(chipNumber + "");
                    toast("网络已断开连接，请检查您的网络");
                    //存入sp里面
                    SPUtils.put("noNetChipList", JSONArray.toJSONString(noNetChipList));
                    // Without a USER_ID the chip number is still queued in noNetChipList, but no
                    // ChipModel is stored and the screen stays open.
                    String userId = (String) SPUtils.get("USER_ID", "");
                    if (!userId.equals("")) {
                        ArrayList<ChipModel> chipModels = (ArrayList<ChipModel>) SPUtils.get("CHIP_MODEL_LIST_" + userId, new ArrayList<ChipModel>());
                        chipModels.add(chipModel);
                        SPUtils.put("CHIP_MODEL_LIST_" + userId, chipModels);
                        // The inoculator list is removed once the record is queued, so the next
                        // read starts without it.
                        SPUtils.remove("INOCULATOR_LIST");
                        Intent intent = new Intent(ReadingActivity.this, NoNetReportActivity.class);
                        intent.putExtra("isWarning", isWarning);
                        startActivity(intent);
                        finish();
                    }
                }
            } else {
                toast(noNetMsg);
                Log.i("", "onEvent: ");
            }

        }

    }

    //芯片上传错误处理
    @Override
    public void uploadChipError(String msg, boolean noNetRepeatFlag) {
        // onEvent handles the offline queue for this screen's read only: a post on the default bus
        // would reach every ReadingActivity still in the back stack, each queuing its own old chip.
        onEvent(new ReadingErrorEvent(msg, noNetRepeatFlag));

        if (msg.contains("请检查您的网络状态")) {
        }
        // Each known server message picks its own sound, and any other message gets the generic
        // error sound; the toast and the issao reset follow for every message.
        if (msg.equals("芯片不存在")) {

            soundPoolHelper.play("xinpianbucunzaiwufayanzheng", false);
        } else if (msg.equals("芯片记录已保存") || msg.equals("芯片已使用")) {
            soundPoolHelper.play("xinpianidyicunzai", false);
        } else if (msg.equals("芯片卡号重复,保存失败")) {
            soundPoolHelper.play("xinpianidyichongfu", false);
        } else if (msg.equals("疫苗已过期")) {
            soundPoolHelper.play("yimiaoyiguoqi", false);
        } else {
            soundPoolHelper.play("factory_operator_error", false);
        }
        toast(msg);
        issao = false;
    }
//芯片上传成功处理

    @Override
    public void uploadChipSuccess(VnDetailBean data) {
        // Opens the doctor's report detail with the returned data, the over-limit flag and the
        // record status. This screen stays on the stack and is ready for the next tag once issao
        // is cleared.
        VnDetailBean.DataBean dataBean = data.getData();
        Log.i("data345335" + dataBean, "uploadChipSuccess: " + dataBean + dataBean.getBatch());


        Intent intent = new Intent(ReadingActivity.this, VnReportDetailForDoctorActivity.class);
        Log.e("getReviewId", "" + dataBean.getReviewId());
        intent.putExtra("dataBean", dataBean);
        intent.putExtra("isWarning", isWarning);
        intent.putExtra("status", dataBean.getStatus());
        startActivity(intent);
        issao = false;

    }
    @Override
    public void invalidToken(TokenBean bean) {

    }

    @Override
    public void invalidTokenError(String msg) {

    }

    //报警器提示
    private void warning() {
        // Asks before uploading an over-limit vaccine; confirming uploads with warning set to
        // true.
        new EvvmMsgDiago.Builder(this)
                .setTitle("此疫苗已有超温记录,是否继续使用?")
                .setConfirm("确定")
                .setCancel("取消")
                .setListener(new EvvmMsgDiago.OnListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        uploadChip(true);
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        // Not used: the read lock is cleared so the next tag can be read.
                        issao = false;
                    }
                })
                .show();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Stops the idle animations and drops pending messages from both handlers, so no progress
        // update or scan prompt runs after the activity is gone.
        animation.cancel();
        alp.cancel();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (null != waithandler)
            waithandler.removeCallbacksAndMessages(null);
        super.onDestroy();

    }

    /**
     * Logcat truncates long entries, so the message is cut into pieces of 2001 minus the tag
     * length. With the tag binaryStr (9 characters) the limit is 1992, and a 5000-character
     * message goes out as 1992 and 1992 characters through Log.i, then the last 1016 through
     * Log.e.
     */
    public static void longE(String tag, String msg) {
        int limit = 2001 - tag.length();
        while (msg.length() > limit) {
            String logContent = msg.substring(0, limit);
            msg = msg.substring(limit);
            Log.i(tag, logContent);
        }
        Log.e(tag, msg);
    }

    /**
     * Antenna blink animation, started in getAnimationSao and cancelled in onDestroy.
     */
    private AlphaAnimation  alp;
    /**
     * 创建静态内部类
     */
    private static class MyHandler extends Handler {
        /**
         * Holds the activity weakly, as ProgressHandler does, so queued runnables do not keep it
         * alive.
         */
        private WeakReference<ReadingActivity> wactivity;

        public MyHandler(ReadingActivity activity) {
            wactivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }
}
