/*
 * Shows the detail of one chip report. initData reads the chip number from the "VnchipNumber"
 * extra, shows the loading state and asks the presenter for the detail. The presenter answers
 * through getDetailSuccess or getDetailError, and both end the loading state. On success
 * setViewData fills the ten labelled text views, putting "N/A" in place of empty fields and
 * unknown status codes. chipNumber is protected so a subclass can use it once initData has run.
 */
package pvvm.apk.ui.report.vndetail;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import pvvm.apk.mvp.MvpActivity;
import pvvm.apk.ui.bean.ModelListBean;
import pvvm.apk.ui.bean.VerificationCodeBean;
import pvvm.apk.ui.bean.VnDetailBean;

import vvm.apk.R;

/**
 * 报告详情（extra: VnchipNumber）
 */
public class VnReportDetailActivity extends MvpActivity<VnDetailPresenter> implements VnDetailContract.View {

    // 芯片状态 0..8，同报告搜索的筛选项
    private static final String[] STATUS_NAMES = {"未用", "正常", "删除", "风险", "报警", "废弃", "正常已使用", "风险已使用", "报警已使用"};

    @BindView(R.id.vnreport_tv_vaccine)
    TextView vnreportTvVaccine;
    @BindView(R.id.vnreport_tv_batch)
    TextView vnreportTvBatch;
    @BindView(R.id.vnreport_tv_code)
    TextView vnreportTvCode;
    @BindView(R.id.vnreport_tv_status)
    TextView vnreportTvStatus;
    @BindView(R.id.vnreport_tv_date)
    TextView vnreportTvDate;
    @BindView(R.id.vnreport_tv_valid)
    TextView vnreportTvValid;
    @BindView(R.id.vnreport_tv_factory)
    TextView vnreportTvFactory;
    @BindView(R.id.vnreport_tv_hospital)
    TextView vnreportTvHospital;
    @BindView(R.id.vnreport_tv_doctor)
    TextView vnreportTvDoctor;
    @BindView(R.id.vnreport_tv_inoculator)
    TextView vnreportTvInoculator;

    /**
     * Set in initData from the "VnchipNumber" extra; it is null when the intent carries no such
     * extra.
     */
    protected String chipNumber;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vn_report_detail;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_vnreport_title;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        chipNumber = getIntent().getStringExtra("VnchipNumber");
        showLoading();
        getPresenter().getDetail(chipNumber);
    }

    private void setViewData(VnDetailBean.DataBean dataBean) {
        int status = dataBean.getStatus();
        vnreportTvVaccine.setText("疫苗名称：" + na(dataBean.getVaccineName()));
        vnreportTvBatch.setText("批号：" + na(dataBean.getBatch()));
        vnreportTvCode.setText("报告编号：" + na(dataBean.getCodeX()));
        // Status is an index into STATUS_NAMES. Any value outside 0..8, for example -1 or 9, shows
        // as "N/A" instead of throwing ArrayIndexOutOfBoundsException.
        vnreportTvStatus.setText("状态：" + (status >= 0 && status < STATUS_NAMES.length ? STATUS_NAMES[status] : "N/A"));
        vnreportTvDate.setText("报告日期：" + na(dataBean.getDatetime()));
        // Each date is checked on its own, so a missing start date shows as "N/A 至 " followed by
        // the expiry date.
        vnreportTvValid.setText("有效期：" + na(dataBean.getBeginDate()) + " 至 " + na(dataBean.getVaccineExpiryDate()));
        vnreportTvFactory.setText("生产厂家：" + na(dataBean.getFactoryName()));
        vnreportTvHospital.setText("接种单位：" + na(dataBean.getHospitalName()));
        vnreportTvDoctor.setText("接种医生：" + na(dataBean.getDoctorName()) + " " + na(dataBean.getDoctorTelephone()));
        vnreportTvInoculator.setText("受种人：" + na(dataBean.getInoculatroUserName()));
    }

    /**
     * Maps both null and "" to "N/A" through TextUtils.isEmpty; any other string, including one of
     * only spaces, is shown unchanged.
     */
    private static String na(String value) {
        return TextUtils.isEmpty(value) ? "N/A" : value;
    }

    @Override
    protected VnDetailPresenter createPresenter() {
        return new VnDetailPresenter();
    }

    @Override
    public void getDetailSuccess(VnDetailBean bean) {
        showComplete();
        // Ends the loading state, then fills the views from the response's data object.
        setViewData(bean.getData());
    }

    @Override
    public void getDetailError(String msg) {
        // On failure the views keep the text from the layout, and only the message is shown as a
        // toast.
        showComplete();
        toast(msg);
    }

    /**
     * This screen only calls getDetail, so the mail, review and model-list callbacks are left
     * empty here; VnToreViewActivity overrides the review pair.
     */
    @Override
    public void getSendMailSuccess(VnDetailBean bean) {

    }

    @Override
    public void getSendMailError(String msg) {

    }

    @Override
    public void getToReviewSuccess(VerificationCodeBean bean) {

    }

    @Override
    public void getToReviewError(String msg) {

    }

    @Override
    public void getmlistSuccess(ModelListBean bean) {

    }

    @Override
    public void getmlistError(String msg) {

    }
}
