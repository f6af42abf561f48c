/*
 * Declares the report list screen's two sides. The presenter fetches the names used by the name
 * filter and runs a paged, filtered search, and the view receives each result bean or error
 * message.
 */
package pvvm.apk.ui.report;

import pvvm.apk.mvp.IMvpView;
import pvvm.apk.ui.bean.VnListBean;
import pvvm.apk.ui.bean.VnNameBean;

/**
 * 类描述：疫苗检测Contract
 */

public class ReportVnContract {

    public interface Presenter  {

        void getName();
        void searchVnList(String chipNumber,String vaccineCategoryId,String userFactoryId,String status,String beginTime,String endTime,
                          int page,int size);

    }

    public interface View extends IMvpView {

        void getnameSuccess(VnNameBean vnNameBean);
        void getnameError(String msg);
        void searchSuccess(VnListBean vnListBean);
        void searchError(String msg);
    }
}
