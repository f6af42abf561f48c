/*
 * Connects the detail view to VnDetailModel: each request registers this presenter as the model's
 * listener, then starts the model call. Model callbacks are forwarded unchanged to the matching
 * view methods. start must run before any request because it creates the model.
 */
package pvvm.apk.ui.report.vndetail;

import pvvm.apk.mvp.MvpPresenter;
import pvvm.apk.ui.bean.VerificationCodeBean;
import pvvm.apk.ui.bean.VnDetailBean;

public class VnDetailPresenter extends MvpPresenter<VnDetailContract.View> implements VnDetailContract.Presenter, VnDetailOnListener {
    /**
     * Null until start runs; calling a request before then throws NullPointerException.
     */
    private VnDetailModel vnDetailModel;

    @Override
    public void start() {
        vnDetailModel = new VnDetailModel();
    }

    @Override
    public void sendMailToInoculator(String chipNumber, String inoculators) {
        // The listener is set on every request, so the model always answers to this presenter.
        vnDetailModel.setListener(this);
        vnDetailModel.sendMailToInoculator(chipNumber, inoculators);
    }

    @Override
    public void getDetail(String chipNumber) {
        vnDetailModel.setListener(this);
        vnDetailModel.getVnReportDetail(chipNumber);
    }

    @Override
    public void toReview(String id, String chipNumber, int result, String content) {
        vnDetailModel.setListener(this);
        vnDetailModel.factoryReview(id, chipNumber, result, content);
    }

    @Override
    public void onDetailSucceed(VnDetailBean bean) {
        // Callbacks forward straight to getView(), so they depend on a view still being attached
        // when the response arrives.
        getView().getDetailSuccess(bean);
    }

    @Override
    public void onDetailFail(String msg) {
        getView().getDetailError(msg);
    }

    @Override
    public void onMailSucceed(VnDetailBean bean) {
        getView().getSendMailSuccess(bean);
    }

    @Override
    public void onMailFail(String msg) {
        getView().getSendMailError(msg);
    }

    @Override
    public void onReviewSucceed(VerificationCodeBean bean) {
        getView().getToReviewSuccess(bean);
    }

    @Override
    public void onReviewFail(String msg) {
        getView().getToReviewError(msg);
    }
}
