/*
 * Bridges the report fragment and ReportVnModel. getName and searchVnList register this presenter
 * as the model's listener and forward their arguments unchanged, and the four callbacks map one to
 * one onto the view's success and error methods.
 */
package pvvm.apk.ui.report;

import pvvm.apk.mvp.MvpPresenter;
import pvvm.apk.ui.bean.VnListBean;
import pvvm.apk.ui.bean.VnNameBean;

public class ReportVnPresenter extends MvpPresenter<ReportVnContract.View> implements ReportVnContract.Presenter ,ReportVnOnListener {

    private ReportVnModel reportVnModel;

    @Override
    public void start() {
        // The model is created only here, so start must come before getName or searchVnList.
        reportVnModel = new ReportVnModel();

    }

    @Override
    public void getName() {
        reportVnModel.setListener(this);
        reportVnModel.getName();
    }

    @Override
    public void searchVnList(String chipNumber, String vaccineCategoryId, String userFactoryId, String status, String beginTime, String endTime,int page,int size) {
        reportVnModel.setListener(this);
        reportVnModel.searchVnList(chipNumber, vaccineCategoryId, userFactoryId, status, beginTime, endTime,page,size);
    }

    @Override
    public void getNameSucceed(VnNameBean vnNameBean) {
        getView().getnameSuccess(vnNameBean);
    }

    @Override
    public void getNameFail(String msg) {
        getView().getnameError(msg);
    }

    @Override
    public void searchSucceed(VnListBean vnListBean) {
        getView().searchSuccess(vnListBean);
    }

    @Override
    public void searchFail(String msg) {
        getView().searchError(msg);
    }


}
