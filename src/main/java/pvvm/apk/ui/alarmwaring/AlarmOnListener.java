/*
 * Callbacks from AlarmModel to AlarmPresenter for one page request.
 */
package pvvm.apk.ui.alarmwaring;

import java.util.List;

import pvvm.apk.ui.toreview.bean.ToreviewBean;

public interface AlarmOnListener {
    void onSucceed(List<ToreviewBean.DataBean> data);
    void onFail(String msg);
}
