/*
 * Turns ExamineModel results into view calls, mapping each listener callback to the matching
 * ExamineContract.View method.
 */
package pvvm.apk.ui.My.examine;

import pvvm.apk.mvp.MvpPresenter;
import pvvm.apk.ui.bean.VerificationCodeBean;

public class ExaminePresenter extends MvpPresenter<ExamineContract.View>
        implements ExamineContract.Presenter, ExamineOnListener {
    /**
     * Null until start runs, so start must be called before either request.
     */
    private ExamineModel examineModel;

    @Override
    public void start() {
        examineModel = new ExamineModel();
    }

    @Override
    public void agreeProtocol( String userId) {
        // The listener is set again on every request, making this presenter the receiver before
        // the call is sent.
        examineModel.setListener(this);
        examineModel.agreeProtocol( userId);
    }

    @Override
    public void failureReasons( String userId) {
        examineModel.setListener(this);
        examineModel.failureReasons( userId);
    }

    @Override
    public void onSucceed(VerificationCodeBean bean) {
        // Protocol results go to the agree callbacks, and failure-reason results go to the
        // failureReasons callbacks.
        getView().agreeSuccess(bean);
    }

    @Override
    public void onFail(String msg) {
        getView().agreeError(msg);
    }


    @Override
    public void onfailmsgSucceed(VerificationCodeBean bean) {
        getView().failureReasonsSuccess(bean);
    }

    @Override
    public void onfailmsgFail(String msg) {
        getView().failureReasonsError(msg);
    }
}
