/*
 * Shows one vaccine verification report taken from the head of a locally stored report queue, then
 * either exits or reopens itself for the next queued record. initView prepares sounds and groups
 * the detail rows, and initData reads the intent extras, fills the rows and picks which groups to
 * reveal from the status code. A background thread reveals the rows one at a time while a blink
 * animation steps through check messages. When the blink ends, setPageView shows either the
 * warning result (sound plus a short dialog) or the normal result (a mail dialog after 20 s and an
 * automatic advance after 60 s of no touch). Touches on the zoom view pause and restart that
 * countdown through onDown and onUp.
 */
package pvvm.apk.ui.vaccination;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.SuperscriptSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hjq.base.BaseDialog;
import com.hjq.toast.ToastUtils;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import pvvm.apk.db.nrcreportdb.NRCReportDaoOpe;
import pvvm.apk.entity.NRCReportEntity;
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
 * Acts as the presenter's view, receiving mail and detail callbacks, and as the touch callback
 * target of the MyClickListener set on the zoom view.
 */
public class VnReportDetailForNctActivity extends MvpActivity<VnDetailPresenter> implements VnDetailContract.View, MyClickListener.MyClickCallBack {
    @BindView(R.id.vndetail_tv_doctorName)
    TextView vndetailTvDoctorName;
    @BindView(R.id.vndetail_tv_doctorTelephone)
    TextView vndetailTvDoctorTelephone;
    /**
     * The names are crossed: vndetailTvtt is bound to vndetail_tv_title and gets the superscript
     * in initView, while the report heading from the bean goes to vndetailTvTitle.
     */
    @BindView(R.id.vndetail_tv_title)
    TextView vndetailTvtt;
    @BindView(R.id.vndetail_tv_tt)
    TextView vndetailTvTitle;
    @BindView(R.id.vndetail_tv_chatImage_title)
    TextView vndetail_tv_chatImage_title;
    @BindView(R.id.zv_report)
    ZoomView myzoomview;
    @BindView(R.id.next_btn_report)
    Button nextbtn;

    /**
     * Chooses whether onDown, onUp and gotoWebActivity act on the warning or the normal handler;
     * it is replaced by the intent extra in initData.
     */
    private boolean isWarning = true;
    /**
     * Set from the intent in initData; its chip number is passed to the presenter when the report
     * is mailed.
     */
    private VnDetailBean.DataBean chipModel = null;
    private SoundPoolHelper soundPoolHelper;

    /**
     * Built with no looper argument, so it uses the looper of the thread that creates the
     * activity; removeAllCallback clears everything queued on it.
     */
    private Handler warninghandler = new Handler() {
        public void handlerMessage(Message message) {
        }
    };
    private Handler normalhandler = new Handler() {
        public void handlerMessage(Message message) {
        }
    };
    /**
     * Only schedules pdfRunnable; removeAllCallback removes that runnable before teardown.
     */
    private PDFHandler pdfhandler = new PDFHandler(this);

    /**
     * Posted 60 s after a touch ends when isWarning is true; it only logs.
     */
    private Runnable warningRunnable = new Runnable() {
        @Override
        public void run() {
            Log.e("DoctorVnReportActivity", "两秒未操作");
        }
    };

    /**
     * Posted 60 s after the normal result appears and again after each touch ends; when no touch
     * intervenes, it advances to the next queued report or finishes.
     */
    private Runnable normalRunnable = new Runnable() {
        @Override
        public void run() {
            Log.e("DoctorVnReportActivity", "两秒未操作");
            nextorexit();
        }
    };

    /**
     * Runs 20 s after the normal result; the mail dialog is offered only when inoculator is
     * non-empty.
     */
    private Runnable pdfRunnable = new Runnable() {
        @Override
        public void run() {
            if (!TextUtils.isEmpty(inoculator))
                getnormalOper();
        }
    };

    @BindView(R.id.vndetail_tv_tips)
    TextView vndetailTvTips;
    @BindView(R.id.vndetail_tv_chatImage)
    ImageView vndetailTvChatImage;
    @BindView(R.id.vndetail_iv_tipsimg)
    ImageView vndetailIvTipsimg;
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
    @BindView(R.id.vndetail_tv_vncode)
    TextView vndetailTvVncode;
    @BindView(R.id.vndetail_tv_vnname)
    TextView vndetailTvVnname;
    @BindView(R.id.vndetail_tv_vnsc)
    TextView vndetailTvVnsc;
    @BindView(R.id.vndetail_tv_vncreatdate)
    TextView vndetailTvVncreatdate;
    @BindView(R.id.vndetail_tv_vnvalid)
    TextView vndetailTvVnvalid;
    @BindView(R.id.vndetail_tv_vndate)
    TextView vndetailTvVndate;
    @BindView(R.id.vndetail_tv_factoryName)
    TextView vndetailTvFactoryName;
    @BindView(R.id.vndetail_tv_hospitalName)
    TextView vndetailTvHospitalName;
    @BindView(R.id.vndetail_tv_disclaimer)
    TextView vndetailTvDisclaimer;
    @BindView(R.id.vndetail_tv_gmpName)
    TextView vndetailTvGmpName;
    @BindView(R.id.vndetail_tv_gmpPath)
    TextView vndetailTvGmpPath;
    @BindView(R.id.vndetail_tv_othervn1)
    TextView vndetailTvOthervn1;
    @BindView(R.id.vndetail_tv_othervn2)
    TextView vndetailTvOthervn2;
    @BindView(R.id.vndetail_tv_othervn3)
    TextView vndetailTvOthervn3;
    @BindView(R.id.coverview)
    TextView coverview;
    @BindView(R.id.vndetail_tv_typemsg)
    TextView vndetailTvTypemsg;
    @BindView(R.id.renyuan_type)
    TextView renyuanType;
    @BindView(R.id.shouzhongrenyuan)
    LinearLayout shouzhongrenyuan;
    @BindView(R.id.jiezhognrenyuan)
    LinearLayout jiezhognrenyuan;
    /**
     * A JSON array string from the intent, parsed in the mail dialog's confirm handler.
     */
    private String inoculator;
    /**
     * The rows to reveal, assembled in initData from the groups below according to status.
     */
    private List<TextView> textViews;
    /**
     * The vaccine rows, shown for every handled status (7 views).
     */
    private List<TextView> vntextviewList;
    /**
     * The site and doctor rows, shown for status 4 and 8 (3 views).
     */
    private List<TextView> yujingList;
    /**
     * The recipient rows, shown for status 6 and 7 (6 views).
     */
    private List<TextView> zcList;
    /**
     * Defaults to 0; 4 and 8 lead to the warning path, 6 and 7 to the normal path, and any other
     * value reveals no rows and shows no result.
     */
    private int status;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vn_report_detail_for_nct;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_vndetail_title;
    }

    @Override
    protected void initView() {
        // The listener reports presses and releases on the zoom view as onDown and onUp, which
        // drive the inactivity countdown.
        myzoomview.setOnTouchListener(new MyClickListener(this));
        // The two clips are registered under the names "rewarning" and "renormal", which the later
        // play calls must match.
        soundPoolHelper = new SoundPoolHelper(4, AudioManager.STREAM_MUSIC).setRingtoneType(RingtoneManager.TYPE_ALARM).loadDefault(this).
                load(this, "rewarning", R.raw.rewarning).
                load(this, "renormal", R.raw.renormal);
        // Superscripts the sixth character of the layout's title text, so that text needs at least
        // six characters or setSpan throws.
        SpannableStringBuilder stylestt = new SpannableStringBuilder(vndetailTvtt.getText());
        stylestt.setSpan(new SuperscriptSpan(), 5, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        vndetailTvtt.setText(stylestt);

        // With exactly one queued record the current report is the last one, so the button reads
        // "exit"; otherwise it reads "next".
        List<NRCReportEntity> nrcReportEntities = NRCReportDaoOpe.queryAll(this);
        Log.e("nrcReportEntities", nrcReportEntities.size() + " " + nrcReportEntities.toString());
        if (nrcReportEntities.size() == 1) {
            nextbtn.setText("退出");
        } else {
            nextbtn.setText("下一个");
        }
        SPUtils.remove("noNetChipList");

        // initData adds to these lists, so it relies on initView having run first.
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

    @Override
    public void onLeftClick(View v) {
        super.onLeftClick(v);
        // Leaving through the title bar discards the whole queue, so no remaining report is shown
        // afterwards.
        NRCReportDaoOpe.deleteAllData(this);
    }

    @OnClick({R.id.vndetail_bt_magnifier, R.id.next_btn_report})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.vndetail_bt_magnifier:
                myzoomview.magnifier();
                break;
            case R.id.next_btn_report:
                nextorexit();
                break;
        }
    }

    /**
     * Expects the queue to be non-empty with the shown report at its head. Example: with three
     * records, the head is deleted and the second opens in a new instance whose initView sees two
     * records and labels the button "next"; with one record the activity simply finishes.
     */
    private void nextorexit() {
        VnDetailBean vnDetailBean;
        // Cancels the pending timers first, so the countdown cannot fire again while the next
        // instance starts.
        removeAllCallback();
        List<NRCReportEntity> nrcReportEntities = NRCReportDaoOpe.queryAll(this);
        NRCReportDaoOpe.deleteData(this, nrcReportEntities.get(0));
        if (nrcReportEntities.size() == 1) {
            finish();
        } else {
            // The list was read before the delete, so index 1 is the record after the one just
            // removed.
            vnDetailBean = new Gson().fromJson(nrcReportEntities.get(1).getVnDetailBean(), VnDetailBean.class);
            Intent intent = new Intent(getActivity(), VnReportDetailForNctActivity.class);
            // These extras match what initData reads, so the new instance rebuilds the page for
            // the next record.
            intent.putExtra("dataBean", vnDetailBean.getData());
            intent.putExtra("isWarning", nrcReportEntities.get(1).getIsWarning());
            intent.putExtra("status", vnDetailBean.getData().getStatus());
            intent.putExtra("inoculator", nrcReportEntities.get(1).getInoculator());
            finish();
            startActivity(intent);
        }
    }

    @Override
    protected void initData() {
        Intent starter = getIntent();
        chipModel = (VnDetailBean.DataBean) starter.getSerializableExtra("dataBean");
        // Runs before the other extras are read; it only needs the bean.
        setViewData(chipModel);
        isWarning = starter.getBooleanExtra("isWarning", true);
        inoculator = starter.getStringExtra("inoculator");
        status = starter.getIntExtra("status", 0);
        // -1 means the extra is absent. Any other non-zero count, for example 3, produces a toast
        // reporting 3 chips with anomalies during the offline period.
        int readErrorCounts = starter.getIntExtra("readErrorCounts", -1);
        if (readErrorCounts != 0 && readErrorCounts != -1) {
            ToastUtils.show("检测到无网期间有" + readErrorCounts + "个芯片有异常");
        }
        switch (status) {
            case 8: {
                renyuanType.setText("接种人员");
                shouzhongrenyuan.setVisibility(View.GONE);
                jiezhognrenyuan.setVisibility(View.VISIBLE);
                // Status 8 and 4 reveal the 7 vaccine rows followed by the 3 site rows, 10 in all.
                textViews.addAll(vntextviewList);
                textViews.addAll(yujingList);
            }
            break;
            case 7:
            case 6: {
                renyuanType.setText("受种人员");
                shouzhongrenyuan.setVisibility(View.VISIBLE);
                jiezhognrenyuan.setVisibility(View.GONE);
                // Status 6 and 7 reveal the 7 vaccine rows followed by the 6 recipient rows, 13 in
                // all.
                textViews.addAll(vntextviewList);
                textViews.addAll(zcList);
            }
            break;
            case 4: {
                renyuanType.setText("接种人员");
                shouzhongrenyuan.setVisibility(View.GONE);
                jiezhognrenyuan.setVisibility(View.VISIBLE);
                textViews.addAll(vntextviewList);
                textViews.addAll(yujingList);
            }
            break;
        }

        // Row reveal and the blink run at the same time: the reveal takes about 3 s and the blink
        // 3.3 s.
        textJump(textViews);
        vndetailTvChatImage.setImageResource(R.mipmap.report_check_ico);
        vndetailTvTypemsg.setText("疫苗企业验证通过");
        // Each pass fades alpha between 0.1 and 1 in 300 ms; with 10 repeats in reverse mode there
        // are 11 passes, about 3.3 s, before onAnimationEnd.
        oa = ObjectAnimator.ofFloat(vndetailTvChatImage, "alpha", 0.1f, 1f);
        oa.setDuration(300);
        oa.setRepeatCount(10);//闪烁次数
        oa.setRepeatMode(ObjectAnimator.REVERSE);
        oa.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                oa.resume();
                // The final result is shown only after all blink passes finish, and onDestroy
                // removes this listener so it is not shown for a cancelled blink.
                setPageView();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // Ten repeats move checki from 2 to 11; messages 2 to 10 are shown in turn, and 11
                // matches no case, so message 10 stays until the result replaces it.
                checki++;
                setCheckText(checki);
            }
        });
        oa.start();
    }

    /**
     * Replaces the check message with the final verdict and starts the timers that belong to it.
     */
    private void setPageView() {
        switch (status) {
            case 8:
            case 4: {
                vndetailTvTypemsg.setText("此疫苗需要进一步验证，请等待厂家复核");
                vndetailTvChatImage.setImageResource(R.mipmap.report_warning_ico);
                coverview.setText("提示:温度追溯结果显示,该疫苗冷链可能有超温现象,厂家已收到相关信息。请立即停止使用该疫苗,等待复核结果。");
                // The warning sound plays about half a second after the warning dialog is shown.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        soundPoolHelper.play("rewarning", false);
                    }
                }, 500);
                getWarningOper();
            }
            break;
            case 7:
            case 6: {
                vndetailTvTypemsg.setText("疫苗信息已验证通过,冷链信息未发现异常,请核对疫苗内外包装与本报告所载数据是否一致,并按\"三查七对\"的规定使用");
                vndetailTvChatImage.setImageResource(R.mipmap.report_normal_ico);
                coverview.setText("提示:注射疫苗后，请用注射专用创口贴或消毒棉球轻压针眼几分钟，至不出血。请勿揉擦接种部位。接种疫苗后休息30分钟再离开。");
                // Both runnables are removed by removeAllCallback; a touch pauses only
                // normalRunnable, so the 20 s mail prompt still fires during a touch.
                pdfhandler.postDelayed(pdfRunnable, 20 * 1000);
                normalhandler.postDelayed(normalRunnable, 60 * 1000);
            }
            break;
        }


    }

    /**
     * Starts at 1 to match the first message set in initData; each repeat increments it before
     * displaying.
     */
    private int checki = 1;
    // 闪烁动画，页面销毁时取消
    private ObjectAnimator oa;

    /**
     * Maps steps 1 to 10 to check messages; any other value leaves the text unchanged.
     */
    private void setCheckText(int checki) {
        switch (checki) {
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

    /**
     * Plays the normal sound and offers to send the saved report by mail; a confirm hands the
     * addresses to the presenter, whose outcome returns through getSendMailSuccess or
     * getSendMailError.
     */
    private void getnormalOper() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                soundPoolHelper.play("renormal", false);
            }
        }, 500);
        final BaseDialog normalDiago = new EvvmMsgDiago.Builder(this)
                .setTitle("pdf报告已自动保存到你指定的路径，医生已做好“三查七对”，并按规定完成接种，是否推送给受种者(监护人)？")
                .setConfirm("发送给家长")
                .setCancel("取消")
                .setListener(new EvvmMsgDiago.OnListener() {

                    @Override
                    public void onConfirm(Dialog dialog) {
                        // Addresses gathered before a JSONException are kept, because the send
                        // call sits after the try block.
                        String emails = "";
                        try {
                            if (!inoculator.equals("")) {
                                // The inoculator extra is a JSON array of strings. Each string is
                                // split on "▇", and its fourth field (index 3) is a mail address, so
                                // every entry needs at least four fields. Blank addresses are skipped.
                                JSONArray jsonArray = new JSONArray(inoculator);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    String[] split = jsonArray.getString(i).split("▇");
                                    if (!split[3].trim().equals("")) {
                                        emails = emails + split[3] + ",";
                                    }
                                }
                                // Example: fourth fields "m1", " " and "m2" build "m1,m2,", which
                                // is trimmed here to "m1,m2".
                                if (emails.endsWith(",")) {
                                    emails = emails.substring(0, emails.length() - 1);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Called even when no address was found, in which case the list is empty.
                        getPresenter().sendMailToInoculator(chipModel.getChipNumber(), emails);
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                    }
                }).addOnDismissListener(new BaseDialog.OnDismissListener() {
                    @Override
                    public void onDismiss(BaseDialog dialog) {

                    }
                }).show();
        // A dialog that is still open after 30 s is dismissed.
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
     * Shows the "re-check needed" dialog with empty button texts and dismisses it after 5 s if it
     * is still showing.
     */
    private void getWarningOper() {
        final BaseDialog warningDiago = new EvvmMsgDiago.Builder(this)
                .setTitle("此疫苗需复核，请换支疫苗")
                .setConfirm("")
                .setCancel("")
                .addOnDismissListener(new BaseDialog.OnDismissListener() {
                    @Override
                    public void onDismiss(BaseDialog dialog) {
                    }
                }).show();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (warningDiago.isShowing()) {
                    warningDiago.dismiss();
                }
            }
        }, 5000);
    }

    /**
     * Blank text fields show "N/A". The four link rows open a bean-supplied address in WebActivity
     * or show a toast saying it is not available yet.
     */
    private void setViewData(final VnDetailBean.DataBean dataBean) {
        // Name and batch are joined with no separator.
        vndetailTvTitle.setText(dataBean.getVaccineName() + dataBean.getBatch());
        vndetailTvSzname.setText(TextUtils.isEmpty(dataBean.getInoculatroUserName()) ? "N/A" : ("" + dataBean.getInoculatroUserName()));
        vndetailTvSzsex.setText(TextUtils.isEmpty(dataBean.getInoculatroSex()) ? "N/A" : ("" + dataBean.getInoculatroSex()));
        vndetailTvSzbirthday.setText(TextUtils.isEmpty(dataBean.getInoculatroBirthdate()) ? "N/A" : ("" + dataBean.getInoculatroBirthdate()));
        // The recipient ID goes through addZero, which left-pads it to 11 characters.
        vndetailTvSzid.setText(addZero(dataBean.getInoculatroId()));
        // The guardian row is fixed to "N/A" regardless of the bean.
        vndetailTvSzguardian.setText("N/A");
        vndetailTvSzTelephone.setText(TextUtils.isEmpty(dataBean.getInoculatroTelePhone()) ? "N/A" : ("" + dataBean.getInoculatroTelePhone()));
        vndetailTvVnname.setText(TextUtils.isEmpty(dataBean.getVaccineName()) ? "N/A" : ("" + dataBean.getVaccineName()));
        vndetailTvVnsc.setText(TextUtils.isEmpty(dataBean.getVaccineCategory()) ? "N/A" : ("" + dataBean.getVaccineCategory()));
        vndetailTvVncreatdate.setText(TextUtils.isEmpty(dataBean.getBeginDate()) ? "N/A" : ("" + dataBean.getBeginDate()));
        vndetailTvVnvalid.setText(TextUtils.isEmpty(dataBean.getVaccineExpiryDate()) ? "N/A" : (dataBean.getVaccineExpiryDate()));
        vndetailTvVncode.setText("报告编号 " + dataBean.getCodeX());
        // The date row shows the device time when the page was filled, not a value from the bean.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        vndetailTvVndate.setText(df.format(date));

        // These four fields are shown as given, without the "N/A" substitution.
        vndetailTvFactoryName.setText("" + dataBean.getFactoryName());
        vndetailTvHospitalName.setText("" + dataBean.getHospitalName());
        vndetailTvDoctorName.setText("" + dataBean.getDoctorName());
        vndetailTvDoctorTelephone.setText("" + dataBean.getDoctorTelephone());

        vndetailTvChatImage.setScaleType(ImageView.ScaleType.CENTER);

        vndetailTvGmpName.setText(TextUtils.isEmpty(dataBean.getGmpName()) ? "N/A" : dataBean.getGmpName());
        SpannableString gmpclick = new SpannableString("点击查看");
        gmpclick.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (dataBean.getBatchCertificate() != null && !TextUtils.isEmpty(dataBean.getBatchCertificate())) {
                    gotoWebActivity(dataBean.getBatchCertificate());
                } else {
                    toast("暂时无法提供,需索取");
                }
            }
        }, 0, gmpclick.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        vndetailTvGmpPath.setText(gmpclick);

        // Without LinkMovementMethod, taps on a ClickableSpan would not reach its onClick; each
        // link row sets it after its text.
        vndetailTvGmpPath.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString item1click = new SpannableString("点击查询");
        item1click.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (dataBean.getSameBatchOtherColdChain() != null && !TextUtils.isEmpty(dataBean.getSameBatchOtherColdChain())) {
                    gotoWebActivity(dataBean.getSameBatchOtherColdChain());
                } else {
                    toast("暂时无法提供,需索取");
                }
            }
        }, 0, item1click.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        vndetailTvOthervn1.setText(item1click);

        vndetailTvOthervn1.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString item2click = new SpannableString("点击查询");
        item2click.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (dataBean.getSameBatchOtherFlow() != null && !TextUtils.isEmpty(dataBean.getSameBatchOtherFlow())) {
                    gotoWebActivity(dataBean.getSameBatchOtherFlow());
                } else {
                    toast("暂时无法提供,需索取");
                }
            }
        }, 0, item2click.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        vndetailTvOthervn2.setText(item2click);

        vndetailTvOthervn2.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString item3click = new SpannableString("点击查询");
        item3click.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (dataBean.getSameFactoryOtherVaccines() != null && !TextUtils.isEmpty(dataBean.getSameFactoryOtherVaccines())) {
                    gotoWebActivity(dataBean.getSameFactoryOtherVaccines());
                } else {
                    toast("暂时无法提供,需索取");
                }
            }
        }, 0, item3click.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        vndetailTvOthervn3.setText(item3click);

        vndetailTvOthervn3.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Cancels the inactivity countdown for the current mode so the report does not advance while
     * the web page is open; only a later onUp posts it again.
     */
    private void gotoWebActivity(String path) {
        if (isWarning)
            warninghandler.removeCallbacks(warningRunnable);
        else
            normalhandler.removeCallbacks(normalRunnable);
        Intent intent = new Intent(VnReportDetailForNctActivity.this, WebActivity.class);
        intent.putExtra("WebViewUrl", "" + path);
        startActivity(intent);
    }

    @Override
    protected VnDetailPresenter createPresenter() {
        return new VnDetailPresenter();
    }

    @Override
    public void getDetailSuccess(VnDetailBean bean) {

    }

    /**
     * The only presenter callbacks with any effect are the two mail results and getmlistError,
     * which show toasts; the rest are empty.
     */
    @Override
    public void getSendMailSuccess(VnDetailBean bean) {
        toast("邮件已发送");
    }

    @Override
    public void getDetailError(String msg) {

    }

    @Override
    public void getToReviewSuccess(VerificationCodeBean bean) {

    }

    @Override
    public void getSendMailError(String msg) {
        toast(msg);
    }

    @Override
    public void getToReviewError(String msg) {

    }

    @Override
    public void getmlistSuccess(ModelListBean bean) {

    }

    @Override
    public void getmlistError(String msg) {
        toast("邮件发送失败");
    }

    /**
     * Press and release, handled in onDown and onUp, are the touch callbacks this screen acts on;
     * single and double clicks do nothing.
     */
    @Override
    public void oneClick() {

    }

    @Override
    public void doubleClick() {

    }

    /**
     * Example: "12345" has 6 characters missing, so the loop runs 6 times and returns
     * "00000012345". The loop limit uses the unpadded length, so it stays fixed while number
     * grows.
     */
    public String addZero(String idcard) {
        if (TextUtils.isEmpty(idcard)) {
            return "N/A";
        }
        if (idcard.length() >= 11) {
            return idcard;
        }
        String number = idcard;
        for (int i = 0; i < 11 - idcard.length(); i++) {
            number = "0" + number;
        }
        return number;
    }

    /**
     * 特定的i函数，用以保证Log输出的内容完整
     */
    public static void i(String tag, String msg) { //信息太长,分段打印
        // Each chunk holds 2001 minus the tag length characters. With a 3-character tag and a
        // 5000-character message, the lines hold 1998, 1998 and the remaining 1004.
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
        // Status 4 keeps the stored inoculator list; status 6, 7 and 8 clear it.
        if (status == 6 || status == 7 || status == 8) {
            SPUtils.remove("INOCULATOR_LIST");
        }
        // Clears the timers so normalRunnable cannot call nextorexit after this instance is gone.
        removeAllCallback();
        if (oa != null) {
            // Without its listener the cancelled blink does not start the page's timers and
            // dialogs.
            oa.removeAllListeners();
            oa.cancel();
        }
        super.onDestroy();
    }

    /**
     * Clears every callback and message on the two anonymous handlers, but only pdfRunnable on
     * pdfhandler; called from nextorexit and onDestroy.
     */
    private void removeAllCallback() {
        normalhandler.removeCallbacksAndMessages(null);
        warninghandler.removeCallbacksAndMessages(null);
        if (pdfhandler != null)
            pdfhandler.removeCallbacks(pdfRunnable);
    }

    /**
     * A press pauses the inactivity countdown of the current mode.
     */
    @Override
    public void onDown() {
        Log.e("DoctorVnReportActivity", "down");
        if (isWarning)
            warninghandler.removeCallbacks(warningRunnable);
        else
            normalhandler.removeCallbacks(normalRunnable);
    }

    /**
     * A release posts the countdown again with the full 60 s, so each touch restarts the minute;
     * the matching onDown removes it first, so only one copy is pending.
     */
    @Override
    public void onUp() {
        Log.e("DoctorVnReportActivity", "up");
        if (isWarning)
            warninghandler.postDelayed(warningRunnable, 60 * 1000);
        else
            normalhandler.postDelayed(normalRunnable, 60 * 1000);
    }

    /**
     * Sleeps on a background thread between reveals and posts each visibility change to the UI
     * thread. Integer division spreads about 3 s over the list: 10 rows get 300 ms each, and 13
     * rows get 230 ms each (2990 ms in total). With an empty list the loop never runs, so the
     * division is never reached.
     */
    public void textJump(final List<TextView> tvList) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < tvList.size(); i++) {
                    // The inner Runnable needs an effectively final copy of the loop index.
                    int finalI = i;
                    try {
                        Thread.sleep(3000 / tvList.size());
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (getActivity() != null)
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvList.get(finalI).setVisibility(View.VISIBLE);
                            }
                        });
                }
            }
        }).start();
    }

    /**
     * A static nested handler that holds the activity only through a WeakReference, so runnables
     * queued on it do not keep the activity strongly reachable; it adds no message handling of its
     * own.
     */
    private static class PDFHandler extends Handler {
        private WeakReference<VnReportDetailForNctActivity> wactivity;

        public PDFHandler(VnReportDetailForNctActivity activity) {
            this.wactivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }
}
