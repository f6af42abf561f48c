/*
 * Shows a vaccine verification report screen that is built without network data, in one of two
 * modes chosen by the boolean intent extra "isWarning". initView must run first: it loads the
 * sounds and builds the lists of report text views. initData then fills every field from a freshly
 * constructed DataBean, picks the mode and calls setPageView to set the banner text, the sound or
 * toast, and the save-image button. In normal mode a Handler finishes the screen after 60 seconds
 * with no touch; touches on the zoom view cancel and restart that countdown through the
 * MyClickListener callbacks. The save button asks for the storage permissions, draws the report
 * layout into a bitmap and writes it as a JPEG.
 */
package pvvm.apk.ui.vaccination;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

import butterknife.BindView;
import butterknife.OnClick;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pvvm.apk.common.MyActivity;
import pvvm.apk.helper.ActivityStackManager;
import pvvm.apk.helper.MyClickListener;
import pvvm.apk.helper.SPUtils;
import pvvm.apk.helper.SoundPoolHelper;
import pvvm.apk.ui.bean.VnDetailBean;
import pvvm.apk.ui.home.HomeActivity;
import pvvm.apk.ui.webview.WebActivity;
import pvvm.apk.widget.ZoomView;

import vvm.apk.R;

/**
 * The MyClickCallBack methods (onDown, onUp, oneClick, doubleClick) are called by the
 * MyClickListener that initView attaches to the zoom view.
 */
public class NoNetReportActivity extends MyActivity implements MyClickListener.MyClickCallBack {

    /**
     * Selects the mode for the whole screen: which person section is shown, which buttons close
     * what, and which idle handler is armed or cancelled. It stays true unless the intent says
     * otherwise.
     */
    private boolean isWarning = true;
    /**
     * Always a new, empty bean created in initData, so the report shows whatever a default
     * DataBean returns rather than data passed in the intent.
     */
    private VnDetailBean.DataBean chipModel = null;
    @BindView(R.id.coverview)
    TextView coverview;
    @BindView(R.id.vndetail_iv_tipsimg)
    ImageView vndetailIvTipsimg;
    @BindView(R.id.vndetail_tv_tips)
    TextView vndetailTvTips;
    @BindView(R.id.renyuan_type)
    TextView renyuanType;
    @BindView(R.id.vndetail_tv_tt)
    TextView vndetailTvTitle;
    @BindView(R.id.vndetail_tv_title)
    TextView vndetailTvtt;
    @BindView(R.id.vndetail_tv_typemsg)
    TextView vndetailTvTypemsg;


    @BindView(R.id.vndetail_tv_disclaimer)
    TextView vndetailTvDisclaimer;
    //正常验证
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

    //无网络预警-信息
    @BindView(R.id.jiezhognrenyuan)
    LinearLayout jiezhognrenyuan;
    @BindView(R.id.vndetail_tv_hospitalName)
    TextView vndetailTvHospitalName;
    @BindView(R.id.vndetail_tv_doctorName)
    TextView vndetailTvDoctorName;
    @BindView(R.id.vndetail_tv_doctorTelephone)
    TextView vndetailTvDoctorTelephone;
    //其他疫苗
    @BindView(R.id.vndetail_tv_othervn1)
    TextView vndetailTvOthervn1;
    @BindView(R.id.vndetail_tv_othervn2)
    TextView vndetailTvOthervn2;
    @BindView(R.id.vndetail_tv_othervn3)
    TextView vndetailTvOthervn3;

    //疫苗信息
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

    @BindView(R.id.vndetail_tv_factoryName)
    TextView vndetailTvFactoryName;
    @BindView(R.id.vndetail_tv_gmpName)
    TextView vndetailTvGmpName;
    @BindView(R.id.vndetail_tv_gmpPath)
    TextView vndetailTvGmpPath;

    //冷链进销存
    @BindView(R.id.vndetail_tv_chatImage)
    ImageView vndetailTvChatImage;
    @BindView(R.id.vndetail_tv_chatImage_title)
    TextView vndetail_tv_chatImage_title;


    @BindView(R.id.btn_download_bitmap)
    Button btnDownloadBitmap;
    @BindView(R.id.rl_all)
    RelativeLayout rlAll;
    @BindView(R.id.zv_report)
    ZoomView myzoomview;


    private SoundPoolHelper soundPoolHelper;


    /**
     * Both storage permissions are checked and requested together before the report image is
     * written to the public Pictures directory.
     */
    static final String[] PERMISSION = new String[]{//权限参数
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};


    /**
     * Filled in initView. vntextviewList holds vaccine fields, yujingList the hospital/doctor
     * fields of warning mode, and zcList the inoculated person's fields of normal mode.
     */
    private List<TextView> vntextviewList;
    private List<TextView> yujingList;
    private List<TextView> zcList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_no_net_report;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_vndetail_title;
    }

    /**
     * In warning mode the "next" button closes only this screen; in normal mode it asks
     * ActivityStackManager to finish activities, passing HomeActivity.class. The magnifier button
     * toggles zoom on the report view.
     */
    @OnClick({R.id.next_btn_report, R.id.vndetail_bt_magnifier})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.next_btn_report:
                if (isWarning) {
                    finish();
                } else {
                    ActivityStackManager.getInstance().finishAllActivities(HomeActivity.class);
                }
                break;
            case R.id.vndetail_bt_magnifier:
                myzoomview.magnifier();
                break;
        }
    }

    /**
     * Collects the text views of the active mode: the vaccine fields plus either the warning or
     * the normal person fields.
     */
    private List<TextView> textViews;

    /**
     * Relies on initView having already created textViews and the three view lists; otherwise the
     * clear() call and addAll calls would throw NullPointerException.
     */
    @Override
    protected void initData() {
        Intent intent = getIntent();
        chipModel = new VnDetailBean.DataBean();
        setViewData(chipModel);
        // A missing extra defaults to true, so an intent without "isWarning" opens the warning
        // mode.
        isWarning = intent.getBooleanExtra("isWarning", true);
        // Cleared first so a repeated initData does not append the same views twice.
        textViews.clear();
        if (isWarning) {
            renyuanType.setText("用户信息");
            shouzhongrenyuan.setVisibility(View.GONE);
            jiezhognrenyuan.setVisibility(View.VISIBLE);
            textViews.addAll(vntextviewList);
            textViews.addAll(yujingList);
        } else {
            renyuanType.setText("用户信息");
            shouzhongrenyuan.setVisibility(View.VISIBLE);
            jiezhognrenyuan.setVisibility(View.GONE);
            textViews.addAll(vntextviewList);
            textViews.addAll(zcList);
        }
        setPageView();

    }

    /**
     * super handles the toolbar back action; normal mode also asks the stack manager to finish
     * activities, as the "next" button does.
     */
    @Override
    public void onLeftClick(View view) {
        super.onLeftClick(view);
        if (!isWarning) {
            ActivityStackManager.getInstance().finishAllActivities(HomeActivity.class);
        }
    }

    /**
     * Both modes show the button row and the same chart icon. They differ in the banner text, in
     * what runs 500 ms later, and in whether the idle timeout is armed here.
     */
    private void setPageView() {
        if (isWarning) {
            findViewById(R.id.btn_ll).setVisibility(View.VISIBLE);
            vndetailTvChatImage.setImageResource(R.mipmap.report_normal_ico);
            coverview.setText("提示:温度追溯结果显示,该疫苗冷链可能有超温现象,厂家已收到相关信息。请立即停止使用该疫苗,等待复核结果。");
            // Delayed by 500 ms, which gives the sound pool loaded in initView time to load before
            // "rewarning" is played.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    soundPoolHelper.play("rewarning", false);
                }
            }, 500);
            getWarningOper();
        } else {
            // Normal mode arms the 60-second idle timer immediately, so normalRunnable finishes
            // the screen if the zoom view is not touched. Warning mode only arms its timer after
            // the first touch ends, in onUp.
            findViewById(R.id.btn_ll).setVisibility(View.VISIBLE);
            vndetailTvTypemsg.setText("产品信息已验证通过，冷链信息未发现异常，请核对产品外包装与本报告所载数据是否一致");
            vndetailTvChatImage.setImageResource(R.mipmap.report_normal_ico);
            coverview.setText("提示:注射疫苗后，请用注射专用创口贴或消毒棉球轻压针眼几分钟，至不出血。请勿揉搓接种部位。接种疫苗后休息30分钟再离开。");
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    toast("无法连接云平台，不能判断疫苗的部分信息，等待网络恢复后验证");
                }
            }, 500);
            //延时时间
            normalhandler.postDelayed(normalRunnable, 60000);
        }
        btnDownloadBitmap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCemera();
            }
        });
    }

    /**
     * If the permissions are already held, the capture runs at once; otherwise it runs from the
     * grant callback. A denial does nothing, so no file and no message result.
     */
    private void requestCemera() {
        if (PermissionsUtil.hasPermission(this, PERMISSION)) {
            completeDown(rlAll);
        } else {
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

    private void completeDown(View view) {
        File sd = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The file is named by the current time in milliseconds, so each save creates a new file
        // in the public Pictures directory. A failure is told to the user.
        File f = new File(sd, System.currentTimeMillis() + ".jpg");
        // Draws the whole rlAll layout, including parts scrolled off-screen, at the view's current
        // laid-out size.
        Bitmap bitmap = captureView(view);
        try {
            if (!f.exists()) {
                f.createNewFile();
            }
            // recycle is true, so the bitmap's pixel memory is released after writing and must not
            // be used again here.
            if (!save(bitmap, f, Bitmap.CompressFormat.JPEG, true)) {
                toast("截图保存失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            toast("截图保存失败");
        }
    }

    /**
     * Returns false without touching the file for a null or zero-sized bitmap. Otherwise it
     * returns the result of compress at quality 100. An IOException is printed and leaves the
     * result false or as compress returned. The try-with-resources closes the stream in every
     * case.
     */
    public static boolean save(Bitmap src, File file, Bitmap.CompressFormat format, boolean recycle) {
        if (isEmptyBitmap(src)) {
            return false;
        }
        boolean ret = false;
        try (BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(file))) {
            ret = src.compress(format, 100, os);
            // Recycling happens only after compress, so the pixels are still intact while they are
            // encoded.
            if (recycle && !src.isRecycled()) {
                src.recycle();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return ret;
    }

    // 截取当前窗口（去掉状态栏）
    public static Bitmap screenShot(Activity activity) {
        // Reads the decor view's drawing cache, then crops away the status bar. Example: on a
        // 1080x1920 display with a 63 px status bar the crop starts at y=63 and is 1080x1857.
        View view = activity.getWindow().getDecorView();
        // 允许当前窗口保存缓存信息
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        int statusBarHeight = getStatusBarHeight(activity);
        int width = (int) getDeviceDisplaySize(activity)[0];
        int height = (int) getDeviceDisplaySize(activity)[1] - statusBarHeight;

        // createBitmap copies the region, so the cache can be destroyed below without affecting
        // the returned bitmap.
        bitmap = Bitmap.createBitmap(bitmap, 0, statusBarHeight, width, height);
        // 清除画图缓存
        view.destroyDrawingCache();
        return bitmap;
    }


    /**
     * RGB_565 has no alpha channel, and a new bitmap starts with every pixel zero, which is black.
     */
    public Bitmap captureView(View view) {
        int w = view.getWidth();
        int h = view.getHeight();

        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        Canvas c = new Canvas(bmp);
        // Filling with white first makes transparent areas of the view come out white in the JPEG
        // instead of black.
        c.drawColor(Color.WHITE);
        view.draw(c);
        return bmp;
    }


    // 获取当前屏幕宽高
    public static float[] getDeviceDisplaySize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new float[]{dm.widthPixels, dm.heightPixels};
    }

    // 获取系统状态栏高度
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the platform dimen "status_bar_height" by name. getIdentifier returns 0 when no
        // such resource exists.
        int resourceId = resources.getIdentifier("status_bar_height",
                "dimen", "android");
        // The fallback is 0, in which case screenShot crops nothing from the top.
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    public static boolean isEmptyBitmap(Bitmap src) {
        return src == null || src.getWidth() == 0 || src.getHeight() == 0;
    }


    @Override
    protected void initView() {
        // Routes touches on the zoom view to this activity's onDown/onUp/oneClick/doubleClick
        // callbacks.
        myzoomview.setOnTouchListener(new MyClickListener(NoNetReportActivity.this));

        // Four simultaneous streams on the music stream. Each sound is registered under a string
        // key that play() later uses, as setPageView does with "rewarning".
        soundPoolHelper = new SoundPoolHelper(4, AudioManager.STREAM_MUSIC)
                .setRingtoneType(RingtoneManager.TYPE_ALARM)
                .loadDefault(this)
                .load(this, "rewarning", R.raw.rewarning)
                .load(this, "renormal", R.raw.renormal);

        SpannableStringBuilder ssb = new SpannableStringBuilder(vndetailTvtt.getText());
        // Superscripts only the sixth character of the layout's title text. The text must have at
        // least six characters, or setSpan throws IndexOutOfBoundsException.
        ssb.setSpan(new SuperscriptSpan(), 5, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        vndetailTvtt.setText(ssb);
        // textViews must exist before initData, which clears and refills it.
        textViews = new ArrayList<>();
        vntextviewList = new ArrayList<>();
        vntextviewList.add(vndetailTvVnname);
        vntextviewList.add(vndetailTvVnsc);
        vntextviewList.add(vndetailTvFactoryName);
        vntextviewList.add(vndetailTvGmpName);
        vntextviewList.add(vndetailTvGmpPath);
        vntextviewList.add(vndetailTvVncreatdate);
        vntextviewList.add(vndetailTvVnvalid);
        yujingList = new ArrayList<>();
        yujingList.add(vndetailTvHospitalName);
        yujingList.add(vndetailTvDoctorName);
        yujingList.add(vndetailTvDoctorTelephone);
        zcList = new ArrayList<>();
        zcList.add(vndetailTvSzname);
        zcList.add(vndetailTvSzsex);
        zcList.add(vndetailTvSzbirthday);
        zcList.add(vndetailTvSzid);
        zcList.add(vndetailTvSzguardian);
        zcList.add(vndetailTvSzTelephone);


    }


    /**
     * Shows the same no-connection toast as normal mode, 500 ms after the page is set up.
     */
    private void getWarningOper() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                toast("无法连接云平台，不能判断疫苗的部分信息，等待网络恢复后验证");
            }
        }, 500);
    }

    /**
     * Every text field shows "N/A" when its value is empty or null, via TextUtils.isEmpty. The
     * guardian and GMP name fields are always "N/A".
     */
    private void setViewData(final VnDetailBean.DataBean dataBean) {
        // The title is the vaccine name and batch joined with no separator.
        vndetailTvTitle.setText(dataBean.getVaccineName() + dataBean.getBatch());
        vndetailTvSzsex.setText(TextUtils.isEmpty(dataBean.getInoculatroSex()) ? "N/A" : "" + dataBean.getInoculatroSex());
        vndetailTvSzbirthday.setText(TextUtils.isEmpty(dataBean.getInoculatroBirthdate()) ? "N/A" : "" + dataBean.getInoculatroBirthdate());
        // The ID goes through addZero, which left-pads it to 11 characters.
        vndetailTvSzid.setText(addZero(dataBean.getInoculatroId()));
        vndetailTvSzguardian.setText("N/A");
        vndetailTvSzTelephone.setText(TextUtils.isEmpty(dataBean.getInoculatroTelePhone()) ? "N/A" : "" + dataBean.getInoculatroTelePhone());

        vndetailTvVnname.setText(TextUtils.isEmpty(dataBean.getVaccineName()) ? "N/A" : "" + dataBean.getVaccineName());
        vndetailTvVnsc.setText(TextUtils.isEmpty(dataBean.getVaccineCategory()) ? "N/A" : "" + dataBean.getVaccineCategory());
        vndetailTvVncreatdate.setText(TextUtils.isEmpty(dataBean.getBeginDate()) ? "N/A" : "" + dataBean.getBeginDate());
        vndetailTvVnvalid.setText(TextUtils.isEmpty(dataBean.getVaccineExpiryDate()) ? "N/A" : dataBean.getVaccineExpiryDate());
        vndetailTvVncode.setText("报告编号 :" + (TextUtils.isEmpty(dataBean.getCodeX()) ? "N/A" : "" + dataBean.getCodeX()));
        // The report date is the moment of display, not a value from the bean, for example "报告日期
        // :2024-01-05 14:03:09" in this format.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        vndetailTvVndate.setText("报告日期 :" + format.format(new Date()));
        vndetailTvFactoryName.setText(TextUtils.isEmpty(dataBean.getFactoryName()) ? "N/A" : "" + dataBean.getFactoryName());

        vndetailTvHospitalName.setText(TextUtils.isEmpty(dataBean.getHospitalName()) ? "N/A" : "" + dataBean.getHospitalName());
        vndetailTvDoctorName.setText(TextUtils.isEmpty(dataBean.getDoctorName()) ? "N/A" : "" + dataBean.getDoctorName());
        vndetailTvDoctorTelephone.setText(TextUtils.isEmpty(dataBean.getDoctorTelephone()) ? "N/A" : "" + dataBean.getDoctorTelephone());

        vndetailTvChatImage.setScaleType(ImageView.ScaleType.CENTER);

        vndetailTvGmpName.setText("N/A");


        // The span covers the whole label, so a tap anywhere on it opens the certificate URL, or
        // shows a toast when the bean has none.
        SpannableString spannableString = new SpannableString("点击查看");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // TextUtils.isEmpty is already true for null, so the null check adds no separate
                // case.
                if (dataBean.getBatchCertificate() != null && !TextUtils.isEmpty(dataBean.getBatchCertificate())) {
                    gotoWebActivity(dataBean.getBatchCertificate());
                } else {
                    toast("暂时无法提供,需索取");
                }
            }
        };
        spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        vndetailTvGmpPath.setText(spannableString);
        // LinkMovementMethod is what passes taps to ClickableSpan.onClick; without it the spans
        // render but ignore taps. The same pattern follows for the three "other" fields.
        vndetailTvGmpPath.setMovementMethod(LinkMovementMethod.getInstance());


        SpannableString spannableString1 = new SpannableString("点击查询");
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (dataBean.getSameBatchOtherColdChain() != null && !TextUtils.isEmpty(dataBean.getSameBatchOtherColdChain())) {
                    gotoWebActivity(dataBean.getSameBatchOtherColdChain());
                } else {
                    toast("暂时无法提供,需索取");
                }
            }
        };
        spannableString1.setSpan(clickableSpan1, 0, spannableString1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        vndetailTvOthervn1.setText(spannableString1);
        vndetailTvOthervn1.setMovementMethod(LinkMovementMethod.getInstance());


        SpannableString spannableString2 = new SpannableString("点击查询");
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (dataBean.getSameBatchOtherFlow() != null && !TextUtils.isEmpty(dataBean.getSameBatchOtherFlow())) {
                    gotoWebActivity(dataBean.getSameBatchOtherFlow());
                } else {
                    toast("暂时无法提供,需索取");
                }
            }
        };
        spannableString2.setSpan(clickableSpan2, 0, spannableString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        vndetailTvOthervn2.setText(spannableString2);
        vndetailTvOthervn2.setMovementMethod(LinkMovementMethod.getInstance());


        SpannableString spannableString3 = new SpannableString("点击查询");
        ClickableSpan clickableSpan3 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (dataBean.getSameFactoryOtherVaccines() != null && !TextUtils.isEmpty(dataBean.getSameFactoryOtherVaccines())) {
                    gotoWebActivity(dataBean.getSameFactoryOtherVaccines());
                } else {
                    toast("暂时无法提供,需索取");
                }
            }
        };
        spannableString3.setSpan(clickableSpan3, 0, spannableString3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        vndetailTvOthervn3.setText(spannableString3);
        vndetailTvOthervn3.setMovementMethod(LinkMovementMethod.getInstance());


    }

    /**
     * Cancels the pending idle runnable of the current mode before opening the web page, so in
     * normal mode the report is not finished while the user is away. The URL is put in the extra
     * "WebViewUrl".
     */
    private void gotoWebActivity(String url) {
        if (isWarning) {
            warninghandler.removeCallbacks(warningRunnable);
        } else {
            normalhandler.removeCallbacks(normalRunnable);
        }
        Intent webview = new Intent(NoNetReportActivity.this, WebActivity.class);
        webview.putExtra("WebViewUrl", "" + url);
        startActivity(webview);
    }


    /**
     * Returns "N/A" for null or empty input and leaves strings of 11 or more characters unchanged.
     * Shorter strings get leading zeros: "12345" gets 11-5 = 6 zeros and becomes "00000012345".
     */
    public String addZero(String idcard) {
        if (TextUtils.isEmpty(idcard))
            return "N/A";
        String number = idcard;
        if (idcard.length() >= 11)
            return idcard;
        // The bound uses idcard.length(), which stays fixed while number grows, so exactly 11
        // minus the original length zeros are added.
        for (int i = 0; i < 11 - idcard.length(); i++) {
            number = "0" + number;
        }
        return number;
    }

    //打印大量文本的方法
    public static void i(String tag, String msg) { //信息太长,分段打印
        // Each chunk is 2001 minus the tag length. With tag "abc" a 5000-character message logs as
        // 1998, 1998 and 1004 characters. The tag must be shorter than 2001 characters for the
        // chunk size to be positive.
        int max_str_length = 2001 - tag.length();
        while (msg.length() > max_str_length) {
            Log.i(tag, msg.substring(0, max_str_length));
            msg = msg.substring(max_str_length);
        }
        //剩余部分
        Log.i(tag, msg);
    }


    @Override
    protected void onDestroy() {
        // Only normal mode clears the "INOCULATOR_LIST" entry in SPUtils.
        if (!isWarning) {
            SPUtils.remove("INOCULATOR_LIST");//删除 数据接收列表缓存
        }
        // Removing every callback on both handlers keeps normalRunnable from calling finish on an
        // already destroyed activity.
        if (normalhandler != null) {
            normalhandler.removeCallbacksAndMessages(null);
        }
        if (warninghandler != null) {
            warninghandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    private WarningHandler warninghandler = new WarningHandler(this);
    /**
     * Used only as a timer for warningRunnable; handleMessage adds nothing. The no-argument
     * Handler constructor binds to the looper of the thread that builds the activity. The activity
     * is held only through a WeakReference.
     */
    private static class WarningHandler extends Handler {
        private WeakReference<NoNetReportActivity> wactivity;
        public WarningHandler(NoNetReportActivity baseActivity) {
            wactivity = new WeakReference<>(baseActivity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    private NormalHandler normalhandler = new NormalHandler(this);
    private static class NormalHandler extends Handler {
        private WeakReference<NoNetReportActivity> wactivity;
        public NormalHandler(NoNetReportActivity baseActivity) {
            wactivity = new WeakReference<>(baseActivity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    /**
     * In warning mode the idle timeout only logs, so this screen stays open until the user leaves
     * it.
     */
    private Runnable warningRunnable = new Runnable() {
        @Override
        public void run() {
            Log.e("DoctorVnReportActivity", "两秒未操作");
        }
    };
    /**
     * In normal mode the idle timeout logs and closes this screen 60 seconds after arming.
     */
    private Runnable normalRunnable = new Runnable() {
        @Override
        public void run() {
            Log.e("DoctorVnReportActivity", "两秒未操作");
            finish();
        }
    };

    /**
     * A touch-down on the zoom view cancels the pending timeout of the current mode, so the screen
     * never closes during a touch.
     */
    @Override
    public void onDown() {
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
     * When the touch ends, the 60-second countdown starts again. onDown has already removed the
     * previous post, so one gesture leaves one pending runnable.
     */
    @Override
    public void onUp() {
        Log.e("DoctorVnReportActivity", "up");
        if (isWarning) {
            //延时时间
            warninghandler.postDelayed(warningRunnable, 60000);
        } else {
            //延时时间
            normalhandler.postDelayed(normalRunnable, 60000);
        }
    }


    @Override
    public void oneClick() {

    }

    @Override
    public void doubleClick() {

    }


    private int checki = 1;

    /**
     * Reveals the given views one by one on a background thread over about 3 seconds. Each step
     * sleeps 3000/size ms by integer division before posting setVisibility to the UI thread; 7
     * views give 428 ms each, 2996 ms in total. An empty list never enters the loop, so no
     * division by zero happens.
     */
    public void textJump(List<TextView> tvList) {//总时间是3秒钟
        /*多线程方法：按元素数量，平均分配时间*/
        Thread myThread = new Thread(new Runnable() {//创建子线程
            @Override
            public void run() {
                for (int i = 0; i < tvList.size(); i++) {
                    try {
                        Thread.sleep(3 * 1000 / tvList.size());
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // A view is revealed only when getActivity() is not null at that step. The
                    // index is copied to a final local so the UI-thread Runnable can capture it.
                    if (getActivity() != null) {
                        final int finalI = i;
                        runOnUiThread(new Runnable() {//更改主线程ui
                            @Override
                            public void run() {
                                tvList.get(finalI).setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }
            }
        });
        myThread.start();//启动子线程
    }


}
