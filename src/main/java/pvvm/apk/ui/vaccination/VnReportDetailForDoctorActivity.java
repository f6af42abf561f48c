/*
 * Shows a vaccine inspection report to a doctor, built from a VnDetailBean.DataBean passed in the
 * launching intent together with a status code and a warning flag. initData fills the fields and
 * picks which groups of rows to reveal by status. A background thread then reveals those rows one
 * by one over about three seconds, while an alpha blink runs on the result icon. Only when that
 * blink ends does setPageView switch to the warning outcome or the normal outcome. The normal
 * outcome schedules a send-to-parent mail dialog after 20 seconds and, for non-warning reports, an
 * automatic close after 60 seconds without touch, which onDown and onUp on the zoom view cancel
 * and restart. A download button saves a JPEG capture of the whole report layout to the public
 * pictures folder once storage permission is granted.
 */
package pvvm.apk.ui.vaccination;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.SuperscriptSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.hjq.base.BaseDialog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import pvvm.apk.helper.MyClickListener;
import pvvm.apk.helper.SPUtils;
import pvvm.apk.helper.SoundPoolHelper;
import pvvm.apk.mvp.MvpActivity;
import pvvm.apk.ui.bean.ModelListBean;
import pvvm.apk.ui.bean.VerificationCodeBean;
import pvvm.apk.ui.bean.VnDetailBean;
import pvvm.apk.ui.report.vndetail.VnDetailContract;
import pvvm.apk.ui.report.vndetail.VnDetailPresenter;
import pvvm.apk.ui.webview.WebActivity;
import pvvm.apk.widget.EvvmMsgDiago;
import pvvm.apk.widget.ZoomView;

import vvm.apk.R;

/**
 * 检验报告详情
 */
public class VnReportDetailForDoctorActivity extends MvpActivity<VnDetailPresenter> implements VnDetailContract.View, MyClickListener.MyClickCallBack {
    /**
     * Storage permissions that requestCemera checks and requests before the report capture is
     * written to external storage.
     */
    static final String[] PERMISSION = new String[]{    //权限参数
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    @BindView(R.id.zv_report)
    ZoomView myzoomview;
    @BindView(R.id.vndetail_tv_tt)
    TextView vndetailTvTitle;
    @BindView(R.id.vndetail_tv_title)
    TextView vndetailTvtt;
    @BindView(R.id.renyuan_type)
    TextView renyuanType;
    @BindView(R.id.vndetail_tv_typemsg)
    TextView vndetailTvTypemsg;
    @BindView(R.id.vndetail_tv_disclaimer)
    TextView vndetailTvDisclaimer;
    @BindView(R.id.shouzhongrenyuan)
    LinearLayout shouzhongrenyuan;
    @BindView(R.id.vndetail_tv_szname)
    TextView vndetailTvSzname;
    @BindView(R.id.vndetail_tv_szsex)
    TextView vndetailTvSzsex;
    @BindView(R.id.vndetail_tv_szbirthday)
    TextView vndetailTvSzbirthday;
    @BindView(R.id.vndetail_tv_szid)
    TextView vndetailTvSzid;
    @BindView(R.id.vndetail_tv_szguardian)
    TextView vndetailTvSzguardian;
    @BindView(R.id.vndetail_tv_szTelephone)
    TextView vndetailTvSzTelephone;
    @BindView(R.id.vndetail_tv_vnname)
    TextView vndetailTvVnname;
    @BindView(R.id.vndetail_tv_vnsc)
    TextView vndetailTvVnsc;
    @BindView(R.id.vndetail_tv_vncreatdate)
    TextView vndetailTvVncreatdate;
    @BindView(R.id.vndetail_tv_vnvalid)
    TextView vndetailTvVnvalid;
    @BindView(R.id.vndetail_tv_vncode)
    TextView vndetailTvVncode;
    @BindView(R.id.vndetail_tv_vndate)
    TextView vndetailTvVndate;
    @BindView(R.id.jiezhognrenyuan)
    LinearLayout jiezhognrenyuan;
    @BindView(R.id.vndetail_tv_hospitalName)
    TextView vndetailTvHospitalName;
    @BindView(R.id.vndetail_tv_doctorName)
    TextView vndetailTvDoctorName;
    @BindView(R.id.vndetail_tv_doctorTelephone)
    TextView vndetailTvDoctorTelephone;
    @BindView(R.id.vndetail_tv_tips)
    TextView vndetailTvTips;
    @BindView(R.id.vndetail_iv_tipsimg)
    ImageView vndetailIvTipsimg;
    @BindView(R.id.btn_download_bitmap)
    Button btnDownloadBitmap;
    @BindView(R.id.coverview)
    TextView coverview;
    @BindView(R.id.rl_all)
    RelativeLayout rlAll;
    private SoundPoolHelper soundPoolHelper;
    /**
     * Value of the intent extra "status". Statuses 4 and 8 show the clinic and doctor rows and the
     * warning outcome, and 6 and 7 show the recipient rows and the normal outcome. Any other
     * value, including the default 0, reveals no rows and takes the normal outcome.
     */
    private int status;
    /**
     * Decides which idle handler onDown, onUp and gotoWebActivity act on, and whether setPageView
     * starts the 60-second auto close; it stays true unless the intent passes false.
     */
    private boolean isWarning = true;
    /**
     * Rows revealed by textJump, rebuilt in initData from the lists below according to status.
     */
    private List<TextView> textViews;
    private List<TextView> vntextviewList;
    private List<TextView> yujingList;
    private List<TextView> zcList;
    /**
     * The report on screen; setViewData and the mail dialog dereference it, so the "dataBean"
     * extra must be present.
     */
    private VnDetailBean.DataBean chipModel = null;
    @BindView(R.id.vndetail_tv_factoryName)
    TextView vndetailTvFactoryName;
    @BindView(R.id.vndetail_tv_othervn1)
    TextView vndetailTvOthervn1;
    @BindView(R.id.vndetail_tv_othervn2)
    TextView vndetailTvOthervn2;
    @BindView(R.id.vndetail_tv_othervn3)
    TextView vndetailTvOthervn3;
    @BindView(R.id.vndetail_tv_gmpName)
    TextView vndetailTvGmpName;
    @BindView(R.id.vndetail_tv_gmpPath)
    TextView vndetailTvGmpPath;
    @BindView(R.id.vndetail_tv_chatImage_title)
    TextView vndetail_tv_chatImage_title;
    /**
     * Each handler is a separate queue, so one kind of delayed task can be removed without
     * touching the others; onDestroy clears all three.
     */
    private WarningHandler warninghandler = new WarningHandler(this);
    private NormalHandler normalhandler = new NormalHandler(this);
    private PDFHandler pdfhandler = new PDFHandler(this);
    /**
     * Posted by onUp for warning reports; it only writes a log line.
     */
    private Runnable warningRunnable = new Runnable() {
        @Override
        public void run() {
            Log.e("DoctorVnReportActivity","两秒未操作");
        }
    };
    /**
     * Posted when the normal outcome starts for non-warning reports, and again after each touch
     * release; when it runs, the screen closes.
     */
    private Runnable normalRunnable = new Runnable() {
        @Override
        public void run() {
            Log.e("DoctorVnReportActivity","两秒未操作");
            // 自动退出
            finish();
        }
    };
    /**
     * Shows the send dialog only if a list was stored under INOCULATOR_LIST, so without one the
     * 20-second timer ends with nothing shown.
     */
    private Runnable pdfRunnable = new Runnable() {

        @Override
        public void run(){//有接种人列表时弹出发送提示
            if(!TextUtils.isEmpty((String) SPUtils.get("INOCULATOR_LIST",""))){
                getnormalOper();
            }
        }
    };
    /**
     * Starts at 1 and is raised once per blink repeat in the animator listener.
     */
    private int checki=1;
    // 闪烁动画，页面销毁时取消
    private ObjectAnimator anim;

    @Override
    protected void initView() {
        // Touches on the zoom view reach this activity's onDown and onUp callbacks, which pause
        // and restart the idle timers.
        myzoomview.setOnTouchListener(new MyClickListener(this));
        // The keys rewarning and renormal registered here are the names later passed to play in
        // setPageView and getnormalOper.
        soundPoolHelper = new SoundPoolHelper(4, AudioManager.STREAM_MUSIC)
                .setRingtoneType(RingtoneManager.TYPE_ALARM)
                .loadDefault(this)
                .load(this, "rewarning", R.raw.rewarning)
                .load(this, "renormal", R.raw.renormal);
        // The title text from the layout must be at least six characters long, otherwise setSpan
        // with the range 5 to 6 throws an IndexOutOfBoundsException.
        SpannableStringBuilder builder = new SpannableStringBuilder(vndetailTvtt.getText());
        // 第6个字符处理为上标
        builder.setSpan(new SuperscriptSpan(), 5, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        vndetailTvtt.setText(builder);
        textViews = new ArrayList<>();
        // Vaccine rows, used for every known status and always revealed first, in this order.
        vntextviewList = new ArrayList<>();
        vntextviewList.add(vndetailTvVnname);
        vntextviewList.add(vndetailTvVnsc);
        vntextviewList.add(vndetailTvFactoryName);
        vntextviewList.add(vndetailTvGmpName);
        vntextviewList.add(vndetailTvGmpPath);
        vntextviewList.add(vndetailTvVncreatdate);
        vntextviewList.add(vndetailTvVnvalid);

        // Clinic and doctor rows, appended after the vaccine rows for statuses 4 and 8.
        yujingList = new ArrayList<>();
        yujingList.add(vndetailTvHospitalName);
        yujingList.add(vndetailTvDoctorName);
        yujingList.add(vndetailTvDoctorTelephone);

        // Vaccine recipient rows, appended after the vaccine rows for statuses 6 and 7.
        zcList = new ArrayList<>();
        zcList.add(vndetailTvSzname);
        zcList.add(vndetailTvSzsex);
        zcList.add(vndetailTvSzbirthday);
        zcList.add(vndetailTvSzid);
        zcList.add(vndetailTvSzguardian);
        zcList.add(vndetailTvSzTelephone);
    }

    @Override
    public void onLeftClick(View v) {
        super.onLeftClick(v);
        // Only statuses 6 and 7 close the screen from the title bar's left button; for the others
        // only the base behaviour runs.
        if (status == 6 || status == 7) {
            finish();
        }
    }

    @OnClick({R.id.next_btn_report, R.id.vndetail_bt_magnifier})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.next_btn_report: //阅读已知悉
                startActivityFinish(ReadingActivity.class);
                break;
            case R.id.vndetail_bt_magnifier:
                myzoomview.magnifier();
                break;
        }
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        chipModel = (VnDetailBean.DataBean) intent.getSerializableExtra("dataBean");
        setViewData(chipModel);
        isWarning = intent.getBooleanExtra("isWarning", true);
        status = intent.getIntExtra("status", 0);
        // Cleared before refilling, so a repeated call does not queue the same rows twice.
        textViews.clear();
        switch (status) {
            case 4:
                renyuanType.setText("用户信息");
                shouzhongrenyuan.setVisibility(View.GONE);
                jiezhognrenyuan.setVisibility(View.VISIBLE);
                textViews.addAll(vntextviewList);
                textViews.addAll(yujingList);
                break;
            case 6:
            case 7:
                renyuanType.setText("用户信息");
                shouzhongrenyuan.setVisibility(View.VISIBLE);
                jiezhognrenyuan.setVisibility(View.GONE);
                textViews.addAll(vntextviewList);
                textViews.addAll(zcList);
                break;
            case 8:
                renyuanType.setText("接种人员");
                shouzhongrenyuan.setVisibility(View.GONE);
                jiezhognrenyuan.setVisibility(View.VISIBLE);
                textViews.addAll(vntextviewList);
                textViews.addAll(yujingList);
                break;
        }
        // textJump runs on its own thread, so the row reveal and the blink below run at the same
        // time. With ten rows (statuses 4 and 8) a row appears every 300 ms. The 300 ms blink
        // repeated ten more times ends after about 3.3 seconds, just after the last row.
        textJump(textViews);
        vndetailTvChatImage.setImageResource(R.mipmap.report_normal_ico);
        // Fades the result icon between 10% and full opacity.
        anim = ObjectAnimator.ofFloat(vndetailTvChatImage, "alpha", 0.1f, 1);
        anim.setDuration(300);
        // 重复10次
        anim.setRepeatCount(10);
        // 往返闪烁
        anim.setRepeatMode(ValueAnimator.REVERSE);
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            // Setting the outcome here means warnings, sounds, dialogs and the delayed timers all
            // start only after the roughly 3.3-second blink.
            @Override
            public void onAnimationEnd(Animator animation) {
                animation.resume();
                setPageView();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            // Each repeat rewrites the same final check message and counts the repeat in checki.
            @Override
            public void onAnimationRepeat(Animator animation) {
                checki++;
                vndetailTvTypemsg.setText("产品信息已验证通过，冷链信息未发现异常，请核对产品外包装与本报告所载数据是否一致");
            }
        });
        anim.start();
    }
    /**
     * Maps check steps 1 to 10 to a per-item verification message; any other key leaves the
     * message unchanged.
     */
    private void setCheckText(int key){
        switch (key) {
            case 1:
                vndetailTvTypemsg.setText("疫苗企业验证通过");
                break;
            case 2:
                vndetailTvTypemsg.setText("疫苗品种验证通过");
                break;
            case 3:
                vndetailTvTypemsg.setText("疫苗规格验证通过");
                break;
            case 4:
                vndetailTvTypemsg.setText("疫苗id验证通过");
                break;
            case 5:
                vndetailTvTypemsg.setText("疫苗冷链验证通过");
                break;
            case 6:
                vndetailTvTypemsg.setText("接种点验证通过");
                break;
            case 7:
                vndetailTvTypemsg.setText("医生验证通过");
                break;
            case 8:
                vndetailTvTypemsg.setText("受种者姓名验证通过");
                break;
            case 9:
                vndetailTvTypemsg.setText("受种者年龄验证通过");
                break;
            case 10:
                vndetailTvTypemsg.setText("受种者性别验证通过");
                break;
        }
    }
    private void setPageView() {
        // The button row stays hidden until the blink has ended.
        findViewById(R.id.btn_ll).setVisibility(View.VISIBLE);
        // 4 and 8 warn as VnReportDetailForNctActivity does; 6 and 7 show the normal page.
        if (status == 4 || status == 8) {
            vndetailTvTypemsg.setText("此疫苗需要进一步验证，请等待厂家复核");
            vndetailTvChatImage.setImageResource(R.mipmap.report_warning_ico);
            coverview.setText("提示:温度追溯结果显示,该疫苗冷链可能有超温现象,厂家已收到相关信息。请立即停止使用该疫苗,等待复核结果。");
            // The warning sound plays half a second after the warning icon and texts are set.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    soundPoolHelper.play("rewarning", false);
                }
            }, 500);
            // Also shows the re-check dialog, which closes itself after five seconds.
            getWarningOper();
        } else {
            vndetailTvChatImage.setImageResource(R.mipmap.report_normal_ico);
            coverview.setText("提示:注射疫苗后，请用注射专用创口贴或消毒棉球轻压针眼几分钟，至不出血。请勿揉捏接种部位。接种疫苗后休息30分钟再离开。");

            // Both delays start only once the blink animation has ended, not when the page opens;
            // a warning report is not closed when idle.
            pdfhandler.postDelayed(pdfRunnable,20000);//20秒后提示发送至家长
            if (!isWarning) {
                normalhandler.postDelayed(normalRunnable,60000);//60秒无操作，自动退出
            }
        }
        // The listener is attached here, so the download button has no action until the outcome
        // view is set.
        btnDownloadBitmap.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                requestCemera();
            }
        });
    }
    /**
     * 检查权限
     */
    private void requestCemera() {
        // When permission is denied the callback does nothing, so no capture is taken and no
        // message is shown.
        if (PermissionsUtil.hasPermission(this, PERMISSION)) {
            //拥有权限，执行操作
            completeDown(rlAll);
        } else {
            //没有权限，申请权限。
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(String[] permissions) {
                    completeDown(rlAll);
                }

                @Override
                public void permissionDenied(String[] permissions) {

                }
            }, PERMISSION);
        }
    }

    /**
     * 完整截图
     *
     * @param view 要截图的视图
     */
    private void completeDown(View view) {
        // The file name is the current time in milliseconds, so each save goes to a new file in
        // the public pictures folder.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
        // rlAll must already be laid out. A zero width or height makes Bitmap.createBitmap throw;
        // a failure to write the file is told to the user.
        Bitmap bitmap = captureView(view);
        try {
            // The file is created empty first; save then overwrites it through a FileOutputStream.
            if (!file.exists()) {
                file.createNewFile();
            }
            // save recycles the captured bitmap after compressing, so the gallery entry below is
            // made from a fresh decode of the saved file.
            boolean isSuccess = VnReportDetailForDoctorActivity.save(bitmap, file, Bitmap.CompressFormat.JPEG, true);
            // When save returns false, no message is shown at all.
            if (isSuccess) {
                Bitmap savedBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                // Adds the image to the media store; the scan broadcast below asks the media
                // scanner to index the saved file itself.
                MediaStore.Images.Media.insertImage(getContentResolver(), savedBitmap, file.getName(), null);
                Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.fromFile(file);
                scannerIntent.setData(contentUri);
                sendBroadcast(scannerIntent);
                Toast toast = Toast.makeText(getApplicationContext(), "截图已保持至 " + file.getAbsolutePath(), Toast.LENGTH_SHORT);
                toast.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            toast("截图保存失败");
        }
    }

    /**
     * 保存图片到本地
     *
     * @param src          源图片
     * @param file         要保存到的文件
     * @param format       格式
     * @param recycle      是否回收
     * @return {@code true}: 成功<br>{@code false}: 失败
     */
    public static boolean save(Bitmap src, File file, Bitmap.CompressFormat format, boolean recycle) {
        // A null or zero-sized bitmap returns false before any stream is opened.
        if (isEmptyBitmap(src)) {
            return false;
        }
        OutputStream os = null;
        boolean ret = false;
        try {
            os = new BufferedOutputStream(new FileOutputStream(file));
            // Returns compress's own result; if opening the stream throws, ret stays false.
            ret = src.compress(format, 100, os);
            // Recycling happens only after compress, and only when requested and not already done.
            if (recycle && !src.isRecycled()) {
                src.recycle();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally, so the file handle is released even when opening or
            // writing fails; close errors are only logged.
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    /**
     * 获取当前屏幕的截图，不含状态栏
     *
     * @param activity
     * @return bitmap
     */
    public static Bitmap screenShot(Activity activity) {
        // The decor view's drawing cache covers the whole window. The crop starts below the status
        // bar and keeps the display height minus that bar, so a 1080 by 1920 display with a
        // 63-pixel bar gives a 1080 by 1857 bitmap taken from row 63.
        View view = activity.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        int statusBarHeight = getStatusBarHeight(activity);//状态栏高度
        Bitmap bmp = Bitmap.createBitmap(bitmap, 0, statusBarHeight, (int) getDeviceDisplaySize(activity)[0], (int) getDeviceDisplaySize(activity)[1] - statusBarHeight);
        view.destroyDrawingCache();
        return bmp;
    }

    /**
     * 捕获单个控件的截图
     * @param view  控件
     * @return bitmap
     */
    public Bitmap captureView(View view) {
        Bitmap screenshot;
        // RGB_565 has no alpha channel, so the canvas is painted white first and transparent parts
        // of the view come out white rather than as unpainted pixels.
        screenshot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(screenshot);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return screenshot;
    }

    /**
     * Returns the display size in pixels as floats, width first and height second, from the
     * resources' display metrics.
     */
    public static float[] getDeviceDisplaySize(Context context){
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        float width =  dm.widthPixels;
        float height = dm.heightPixels;
        return new float[]{width, height};
    }

    public static int getStatusBarHeight(Context context){
        Resources resources = context.getResources();
        // Looks up the platform dimension named status_bar_height; getIdentifier returns 0 when it
        // is not found, and the height is then taken as 0.
        int resourceId = resources.getIdentifier("status_bar_height","dimen", "android");
        if(resourceId > 0){
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * 判断bitmap对象是否为空
     *
     * @param src 源图片
     * @return {@code true}: 是<br>{@code false}: 否
     */
    public static boolean isEmptyBitmap(Bitmap src) {
        return src == null || src.getWidth() == 0 || src.getHeight() == 0;
    }

    /**
     * Called from pdfRunnable 20 seconds after the normal outcome starts.
     */
    private void getnormalOper() {
        // The notice sound plays half a second after the dialog is built.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                soundPoolHelper.play("renormal", false);
            }
        }, 500);
        BaseDialog normalDiago = new EvvmMsgDiago.Builder(this)
                .setTitle("pdf报告已自动保存到你指定的路径，医生已做好“三查七对”，并按规定完成接种，是否推送给受种者(监护人)？")
                .setConfirm("发送给家长")
                .setCancel("取消")
                .setListener(new EvvmMsgDiago.OnListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {//正常情况发送邮件
                        // Each stored JSON entry is a string with fields separated by ▇, and needs
                        // at least four of them, because the fourth (index 3) holds the mail
                        // address. Non-blank addresses are joined with commas, so entries with
                        // addresses A, B and one blank give "A,B".
                        String emails="";
                        String inoculatorList=(String)SPUtils.get("INOCULATOR_LIST","");
                        if(!inoculatorList.equals("")){
                            JSONArray jsonArray= null;
                            try {
                                jsonArray = new JSONArray(inoculatorList);
                                for(int i=0;i<jsonArray.length();i++){
                                    String array[]= jsonArray.getString(i).split("▇");
                                    if(!array[3].trim().equals("")){//如果有邮件
                                        emails=emails+array[3]+",";
                                    }

                                }
                                // Only the trailing comma left by the loop is removed; with no
                                // addresses the string stays empty.
                                if (emails.endsWith(",")) {//去除最后的逗号
                                    emails = emails.substring(0, emails.length() - 1);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Sends even when no address was found, passing an empty string; the
                        // presenter's answer arrives in getSendMailSuccess or getSendMailError.
                        getPresenter().sendMailToInoculator(chipModel.getChipNumber(),emails);
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                    }
                })
                .addOnDismissListener(new BaseDialog.OnDismissListener() {
                    @Override
                    public void onDismiss(BaseDialog dialog) {
                    }
                })
                .show();
        // The dialog closes itself after 30 seconds if it is still open.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (normalDiago.isShowing()) {
                    normalDiago.dismiss();
                }
            }
        }, 30000);
    }
    /**
     * 疫苗需复核提示
     */
    private void getWarningOper() {
        // Confirm and cancel labels are empty strings; the timer below closes the dialog after
        // five seconds if it is still showing.
        BaseDialog warningDiago = new EvvmMsgDiago.Builder(this)
                .setTitle("此疫苗需复核，请换支疫苗")
                .setConfirm("")
                .setCancel("")
                .addOnDismissListener(new BaseDialog.OnDismissListener() {
                    @Override
                    public void onDismiss(BaseDialog dialog) {
                    }
                })
                .show();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (warningDiago.isShowing()) {
                    warningDiago.dismiss();
                }
            }
        }, 5000);
    }

    @BindView(R.id.vndetail_tv_chatImage)
    ImageView vndetailTvChatImage;

    /**
     * 设置ui
     *
     * @param dataBean
     */
    private void setViewData(final VnDetailBean.DataBean dataBean) {
        // The title joins the vaccine name and batch with no separator; a null part shows as the
        // text null.
        vndetailTvTitle.setText(dataBean.getVaccineName()+dataBean.getBatch());
        Log.i("awgawrgawg", "setViewData: "+dataBean.getVaccineName());
        // Empty or null recipient fields show N/A; the guardian row always shows N/A.
        vndetailTvSzname.setText(TextUtils.isEmpty(dataBean.getInoculatroUserName()) ? "N/A" : "" +
                dataBean.getInoculatroUserName());
        Log.i("awgawrgawg", "setViewData: "+dataBean.getBatch());
        vndetailTvSzsex.setText(TextUtils.isEmpty(dataBean.getInoculatroSex()) ? "N/A" : "" + dataBean.getInoculatroSex());
        vndetailTvSzbirthday.setText(TextUtils.isEmpty(dataBean.getInoculatroBirthdate()) ? "N/A" : "" + dataBean.getInoculatroBirthdate());
        // The recipient id is left-padded with zeros to 11 characters by addZero.
        vndetailTvSzid.setText(addZero(dataBean.getInoculatroId()));
        vndetailTvSzguardian.setText("N/A");
        vndetailTvSzTelephone.setText(TextUtils.isEmpty(dataBean.getInoculatroTelePhone()) ? "N/A" : "" + dataBean.getInoculatroTelePhone());

        vndetailTvVnname.setText(TextUtils.isEmpty(dataBean.getVaccineName()) ? "N/A" : "" + dataBean.getVaccineName());

        vndetailTvVnsc.setText(TextUtils.isEmpty(dataBean.getVaccineCategory()) ? "N/A" : "" + dataBean.getVaccineCategory());
        vndetailTvVncreatdate.setText(TextUtils.isEmpty(dataBean.getBeginDate()) ? "N/A" : "" + dataBean.getBeginDate());
        vndetailTvVnvalid.setText(TextUtils.isEmpty(dataBean.getVaccineExpiryDate()) ? "N/A" : dataBean.getVaccineExpiryDate());
        vndetailTvVncode.setText("报告编号： " + dataBean.getCodeX());
        vndetailTvVndate.setText("报告日期：" + dataBean.getDatetime());
        // These four use plain concatenation with no N/A fallback, so a null value appears as the
        // text null.
        vndetailTvFactoryName.setText("" + dataBean.getFactoryName());
        vndetailTvHospitalName.setText("" + dataBean.getHospitalName());
        vndetailTvDoctorName.setText("" + dataBean.getDoctorName());
        vndetailTvDoctorTelephone.setText("" + dataBean.getDoctorTelephone());

        vndetailTvChatImage.setScaleType(ImageView.ScaleType.CENTER);
        vndetailTvGmpName.setText(!TextUtils.isEmpty(dataBean.getGmpName())? dataBean.getGmpName(): "N/A");
        // Each link opens its URL in WebActivity through gotoWebActivity, or shows a toast when
        // the URL is null or empty.
        SpannableString spannableString = new SpannableString("点击查看");
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (dataBean.getBatchCertificate() != null&&!TextUtils.isEmpty(dataBean.getBatchCertificate())) {
                    gotoWebActivity(dataBean.getBatchCertificate());
                } else {
                    toast("暂时无法提供,需索取");
                }
            }
        },0,spannableString.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        vndetailTvGmpPath.setText(spannableString);
        vndetailTvGmpPath.setMovementMethod(LinkMovementMethod.getInstance());

        SpannableString vndetailTvOthervn1ss = new SpannableString("点击查询");
        vndetailTvOthervn1ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (dataBean.getSameBatchOtherColdChain() != null&&!TextUtils.isEmpty(dataBean.getSameBatchOtherColdChain())) {
                    gotoWebActivity(dataBean.getSameBatchOtherColdChain());
                } else {
                    toast("暂时无法提供,需索取");
                }
            }
        },0,vndetailTvOthervn1ss.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        vndetailTvOthervn1.setText(vndetailTvOthervn1ss);
        vndetailTvOthervn1.setMovementMethod(LinkMovementMethod.getInstance());


        SpannableString vndetailTvOthervn2ss = new SpannableString("点击查询");
        vndetailTvOthervn2ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (dataBean.getSameBatchOtherFlow() != null&&!TextUtils.isEmpty(dataBean.getSameBatchOtherFlow())) {
                    gotoWebActivity(dataBean.getSameBatchOtherFlow());
                } else {
                    toast("暂时无法提供,需索取");
                }
            }
        },0,vndetailTvOthervn2ss.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        vndetailTvOthervn2.setText(vndetailTvOthervn2ss);
        vndetailTvOthervn2.setMovementMethod(LinkMovementMethod.getInstance());


        SpannableString vndetailTvOthervn3ss = new SpannableString("点击查询");
        vndetailTvOthervn3ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (dataBean.getSameFactoryOtherVaccines() != null&&!TextUtils.isEmpty(dataBean.getSameFactoryOtherVaccines())) {
                    gotoWebActivity(dataBean.getSameFactoryOtherVaccines());
                } else {
                    toast("暂时无法提供,需索取");
                }
            }
        },0,vndetailTvOthervn3ss.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        vndetailTvOthervn3.setText(vndetailTvOthervn3ss);
        vndetailTvOthervn3.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Removes only the idle task matching isWarning before opening the page, so the report is not
     * auto-closed while the web page is in front; the next touch release posts it again.
     */
    private void gotoWebActivity(String webUrl) {
        if (isWarning) {
            warninghandler.removeCallbacks(warningRunnable);
        } else {
            normalhandler.removeCallbacks(normalRunnable);
        }
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("WebViewUrl", "" + webUrl);
        startActivity(intent);
    }

    @Override
    protected VnDetailPresenter createPresenter() {
        return new VnDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vn_report_detail_for_doctor;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_vndetail_title;
    }

    @Override
    public void getmlistSuccess(ModelListBean bean) {

    }

    /**
     * The error callback of this view method is reported to the user as a mail failure.
     */
    @Override
    public void getmlistError(String error) {
        toast("邮件发送失败");
    }

    @Override
    public void getDetailSuccess(VnDetailBean detailBean) {

    }

    @Override
    public void getDetailError(String error) {

    }

    @Override
    public void getSendMailSuccess(VnDetailBean detailBean) {
        toast("邮件已发送");
    }

    @Override
    public void getSendMailError(String error) {
        toast(error);
    }

    @Override
    public void getToReviewSuccess(VerificationCodeBean detailBean) {

    }

    @Override
    public void getToReviewError(String error) {

    }

    /**
     * Pads an id to 11 characters with leading zeros and returns N/A for empty input; ids of 11 or
     * more characters pass through unchanged.
     */
    public String addZero(String idcard){
        if(TextUtils.isEmpty(idcard)){
            return "N/A";
        }
        if(idcard.length()>=11){
            return idcard;
        }
        String number=idcard;
        // The bound uses the original length, which stays fixed while number grows, so "12345"
        // gets six zeros and becomes "00000012345".
        for(int i=0;i<11-idcard.length();i++){
            number="0"+number;
        }
        return number;
    }
    /**
     * 分段打印长日志
     */
    public static void i(String tag, String text) {
        // Each chunk is 2001 minus the tag length, so with tag "T" a 4500-character text is logged
        // as 2000, 2000 and 500 characters.
        int maxStrLength = 2001 - tag.length();
        while (text.length() > maxStrLength) {
            Log.i(tag, text.substring(0, maxStrLength));
            text = text.substring(maxStrLength);
        }
//剩余部分
        Log.i(tag, text);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The task is removed only when the screen is finishing, so the send dialog cannot appear
        // after leaving; a pause without finishing keeps the 20-second timer.
        if (isFinishing()) {
            if (pdfhandler != null) {
                pdfhandler.removeCallbacks(pdfRunnable);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The stored inoculator list is cleared for statuses 6, 7 and 8; status 4 leaves it
        // stored.
        if (status == 6 || status == 7||status == 8) {
            SPUtils.remove("INOCULATOR_LIST");//清除接种人邮件列表
        }
        // Drops every pending task on these two handlers, including an auto close posted by onUp.
        if (normalhandler != null) {
            normalhandler.removeCallbacksAndMessages(null);
        }
        if (warninghandler != null) {
            warninghandler.removeCallbacksAndMessages(null);
        }
        if (pdfhandler != null) {
            pdfhandler.removeCallbacks(pdfRunnable);
        }
        if (anim != null) {
            // Without its listener the cancelled blink does not start the page's timers and
            // dialogs.
            anim.removeAllListeners();
            anim.cancel();
        }
    }

    /**
     * 单击事件
     */
    @Override
    public void oneClick() {

    }

    /**
     * 双击事件
     */
    @Override
    public void doubleClick() {
    }

    /**
     * 按下事件
     */
    @Override
    public void onDown() {
        // A touch removes the pending idle task, so the screen cannot close in the middle of a
        // touch.
        Log.e("DoctorVnReportActivity", "down");
        if (isWarning) {
            if (warninghandler != null) {
                warninghandler.removeCallbacks(warningRunnable);
            }
        } else {
            if (normalhandler != null) {
                normalhandler.removeCallbacks(normalRunnable);
            }
        }
    }

    /**
     * 抬起事件
     */
    @Override
    public void onUp() {
        // Each release posts a fresh 60-second idle task, which can happen before the blink ends.
        // Because onDown removes the task first, a down before each up keeps just one pending at a
        // time.
        Log.e("DoctorVnReportActivity", "up");
        if (isWarning) {
            warninghandler.postDelayed(warningRunnable, 60000);
        } else {
            normalhandler.postDelayed(normalRunnable, 60000);
        }
    }

    /**
     * Bound to the looper of the thread that creates the activity, and used only as a queue for
     * postDelayed tasks; it keeps a weak reference to the activity and handles messages by the
     * default path.
     */
    private static class WarningHandler extends Handler {
        private WeakReference<VnReportDetailForDoctorActivity> wactivity;

        public WarningHandler(VnReportDetailForDoctorActivity activity) {
            wactivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    /**
     * Same shape as WarningHandler; it queues the idle auto-close task.
     */
    private static class NormalHandler extends Handler {
        private WeakReference<VnReportDetailForDoctorActivity> wactivity;

        public NormalHandler(VnReportDetailForDoctorActivity activity) {
            wactivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }
    /**
     * Same shape as WarningHandler; it queues the 20-second send-dialog task.
     */
    private static class PDFHandler extends Handler {
        private WeakReference<VnReportDetailForDoctorActivity> wactivity;

        public PDFHandler(VnReportDetailForDoctorActivity activity) {
            wactivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }
    /**
     * 文字跳转
     */
    public void textJump(final List<TextView> tvList) {
        // Runs on a worker thread because it sleeps between rows; each visibility change is posted
        // to the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < tvList.size(); i++) {
                    try {
                        // The pause is 3000 ms divided by the row count with integer division, so
                        // the 13 rows of statuses 6 and 7 give 230 ms each, about 3 seconds in
                        // all. An empty list never enters the loop, so no division by zero
                        // happens.
                        Thread.sleep(3000 / tvList.size());//设置暂停的时间 3秒展示完所有字段
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // When getActivity() returns null, that row is skipped, but the loop keeps
                    // sleeping through the remaining rows.
                    if (getActivity() != null) {
                        // finalI copies the loop index, so each UI task reveals the row it was
                        // posted for.
                        final int finalI = i;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {//更新UI
                                tvList.get(finalI).setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }
            }
        }).start();
    }
}
