/*
 * Pairs a presenter request for the category-times list with view callbacks that receive either
 * its data beans or an error message.
 */
package pvvm.apk.ui.vaccination.categoryTimes;

import java.util.List;

import pvvm.apk.mvp.IMvpView;
import pvvm.apk.ui.bean.CategoryTimesBean;

/**
 * 类型次数
 */
public class CategoryTimesContract {
    public interface Presenter{
        void categoryTimesList();
    }

    public interface View extends IMvpView {
         void categoryTimesListSuccess(List<CategoryTimesBean.DataBean> dataBeans);
        void categoryTimesListError(String msg);
    }
}
