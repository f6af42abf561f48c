/*
 * Callback pair the category-times model uses to hand back its list or an error message.
 */
package pvvm.apk.ui.vaccination.categoryTimes;

import java.util.List;

import pvvm.apk.ui.bean.CategoryTimesBean;

public interface CategoryTimesOnListener {
    void onSucceed(List<CategoryTimesBean.DataBean> dataBeans);
    void onFail(String msgError);
}
