/*
 * Declares the presenter request for one page of review records and the view callbacks that
 * receive that page or an error message.
 */
package pvvm.apk.ui.alarmwaring;

import java.util.List;

import pvvm.apk.mvp.IMvpView;
import pvvm.apk.ui.toreview.bean.ToreviewBean;

public class AlarmContract {
    public interface Presenter {
        /**
         * type picks the kind of list: 1 alarms (AlarmWaringFragment), 2 risks (RiskWaringFragment).
         */
        void AlarmList(int page,int size,String roleId,String factory,int type);
    }
    public interface View extends IMvpView {
        /**
         * The list passed here is the data part of the server reply, one page at a time.
         */
        void AlarmSuccess(List<ToreviewBean.DataBean> list);
        void AlarmError(String msg);
    }
}
