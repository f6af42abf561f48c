/*
 * Loads city and company lists through ApiService, each with an optional id filter in the query
 * map. Both methods follow one pattern: a network error, or a response whose code is not 200, goes
 * to the matching error callback with a message. A code of 200 passes the whole bean to the
 * success callback.
 */
package pvvm.apk.ui.login.city;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;

import java.util.HashMap;
import java.util.Map;

import pvvm.apk.api.ApiService;
import pvvm.apk.common.MyDataObsever;
import pvvm.apk.mvp.MvpModel;
import pvvm.apk.ui.bean.CityBean;
import pvvm.apk.ui.bean.CompanyBean;

public class CityModel extends MvpModel<CityOnListener> {


    public void getCity(int parentId) {
        Map<String, String> map = new HashMap<>();
        // Zero means no filter: the map stays empty and no parentId is sent, while parentId 12
        // sends parentId "12".
        if(parentId!=0) {
            map.put("parentId", parentId+"");
        }
        RxHttpUtils.createApi(ApiService.class).getCityList(map).compose(Transformer.<CityBean>switchSchedulers())
                .subscribe(new MyDataObsever<CityBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        getListener().getCityError(errorMsg);
                    }

                    @Override
                    protected void onSuccess(CityBean cityBean) {
                        // The request can succeed while the server reports a failure, so the
                        // body's code is checked and its msg is forwarded.
                        if (cityBean.getCode() == 200) {
                            getListener().getCitySuccess(cityBean);
                        } else {
                            getListener().getCityError(cityBean.getMsg());
                        }
                    }
                });
    }
    public void getCompany(int areaId) {
        Map<String, String> map = new HashMap<>();
        // As in getCity, areaId 0 leaves the map empty, so no areaId filter is sent.
        if(areaId!=0) {
            map.put("areaId", areaId+"");
        }
        RxHttpUtils.createApi(ApiService.class).getCompanyList(map).compose(Transformer.<CompanyBean>switchSchedulers())
                .subscribe(new MyDataObsever<CompanyBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        getListener().getCompanyError(errorMsg);
                    }

                    @Override
                    protected void onSuccess(CompanyBean companyBean) {
                        if (companyBean.getCode() == 200) {
                            getListener().getCompanySuccess(companyBean);
                        } else {
                            getListener().getCompanyError(companyBean.getMsg());
                        }
                    }
                });
    }
}
