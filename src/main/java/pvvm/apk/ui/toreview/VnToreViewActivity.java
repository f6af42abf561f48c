/*
 * Extends the report detail screen with a review form. initData reads the review id and review
 * type before the parent loads the chip detail. The pass and reject buttons send a review through
 * the same presenter. A successful submit posts a sticky ReviewEvent carrying the review type and
 * closes the screen; a failure only shows the message.
 */
package pvvm.apk.ui.toreview;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;

import pvvm.apk.ui.bean.VerificationCodeBean;
import pvvm.apk.ui.event.ReviewEvent;
import pvvm.apk.ui.report.vndetail.VnReportDetailActivity;

import vvm.apk.R;

/**
 * 厂家复核：显示芯片报告，提交 通过 / 不通过
 * （extras: VnchipNumber, toreviewid, rsReviewType 1 报警 / 2 风险）
 */
public class VnToreViewActivity extends VnReportDetailActivity {

    @BindView(R.id.toreview_et_remark)
    EditText toreviewEtRemark;
    @BindView(R.id.toreview_btn_pass)
    Button toreviewBtnPass;
    @BindView(R.id.toreview_btn_reject)
    Button toreviewBtnReject;

    private String toreviewId;
    private int rsReviewType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vn_toreview;
    }

    @Override
    protected void initData() {
        toreviewId = getIntent().getStringExtra("toreviewid");
        // Defaults to 1 when the extra is missing; the value is only passed on inside the
        // ReviewEvent.
        rsReviewType = getIntent().getIntExtra("rsReviewType", 1);
        // The parent call reads chipNumber and starts the detail request, which onViewClicked
        // later sends with the review.
        super.initData();
    }

    @OnClick({R.id.toreview_btn_pass, R.id.toreview_btn_reject})
    public void onViewClicked(View view) {
        //1 通过，0 不通过；复核意见以结论开头
        boolean pass = view.getId() == R.id.toreview_btn_pass;
        String remark = toreviewEtRemark.getText().toString().trim();
        // For example, pass with the remark "ok" sends "通过：ok", and reject with an empty remark
        // sends just "不通过".
        String content = (pass ? "通过" : "不通过") + (remark.isEmpty() ? "" : "：" + remark);
        showLoading();
        getPresenter().toReview(toreviewId, chipNumber, pass ? 1 : 0, content);
    }

    @Override
    public void getToReviewSuccess(VerificationCodeBean bean) {
        showComplete();
        toast("复核已提交");
        // Posted as sticky, so a subscriber that registers after this screen finishes still
        // receives the event.
        EventBus.getDefault().postSticky(new ReviewEvent(rsReviewType));
        finish();
    }

    @Override
    public void getToReviewError(String msg) {
        showComplete();
        toast(msg);
    }
}
