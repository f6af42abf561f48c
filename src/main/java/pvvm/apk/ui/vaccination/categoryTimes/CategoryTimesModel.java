/*
 * Fetches the category-times list through the API and reports the outcome to whatever listener was
 * set on the model just before the call.
 */
package pvvm.apk.ui.vaccination.categoryTimes;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;

import java.util.HashMap;
import java.util.Map;

import pvvm.apk.api.ApiService;
import pvvm.apk.common.MyDataObsever;
import pvvm.apk.mvp.MvpModel;
import pvvm.apk.ui.bean.CategoryTimesBean;

public class CategoryTimesModel extends MvpModel<CategoryTimesOnListener> {
    public void categoryTimesList() {
       // The request carries an empty parameter map.
       Map<String,String> params=new HashMap<>();
        RxHttpUtils.createApi(ApiService.class).categoryTimesList(params).compose(Transformer.<CategoryTimesBean>switchSchedulers()).subscribe(new MyDataObsever<CategoryTimesBean>() {

            @Override
            protected boolean isHideToast()
            {
                return true;
            }
            @Override
            protected void onError(String msg) {
                getListener().onFail(msg);
            }

            @Override
            protected void onSuccess(CategoryTimesBean categoryTimesBean) {
                // A delivered response counts as success only when its code is 200. For example,
                // code 500 sends the response's msg to onFail instead of passing the data on.
                if (categoryTimesBean.getCode() == 200) {
                    getListener().onSucceed(categoryTimesBean.getData());
                }else {
                    getListener().onFail(categoryTimesBean.getMsg());
                }

            }
        });
    }

}
