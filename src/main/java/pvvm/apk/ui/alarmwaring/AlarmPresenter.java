/*
 * Connects AlarmContract's view to AlarmModel: page requests go to the model and its results
 * return to AlarmSuccess or AlarmError.
 */
package pvvm.apk.ui.alarmwaring;

import java.util.List;

import pvvm.apk.mvp.MvpPresenter;
import pvvm.apk.ui.toreview.bean.ToreviewBean;

public class AlarmPresenter extends MvpPresenter<AlarmContract.View> implements AlarmContract.Presenter, AlarmOnListener{

    private AlarmModel alarmModel;
    @Override
    public void start() {
        // start() must run before AlarmList, which otherwise uses a null model.
        alarmModel=new AlarmModel();
    }

    @Override
    public void AlarmList(int page, int size, String roleId, String factory,int type) {
        // The listener is reset on each request so the reply reaches this presenter.
        alarmModel.setListener(this);
        alarmModel.AlarmList(page,size,roleId,factory,type);
    }

    @Override
    public void onSucceed(List<ToreviewBean.DataBean> data) {
        getView().AlarmSuccess(data);
    }

    @Override
    public void onFail(String msg) {
        getView().AlarmError(msg);
    }
}
