/*
 * Declares the view callbacks and presenter calls for loading a city list by parent id and a
 * company list by area id, each with separate success and error paths.
 */
package pvvm.apk.ui.login.city;

import pvvm.apk.mvp.IMvpView;
import pvvm.apk.ui.bean.CityBean;
import pvvm.apk.ui.bean.CompanyBean;

public class CityContract {
    public interface View extends IMvpView {
        void getCitySuccess(CityBean cityBean );

        void getCityError(String msg);

        void getCompanySuccess(CompanyBean companyBean );

        void getCompanyError(String msg);
    }


    public interface Presenter {
        void getCity(int parentId);
        void getCompany(int areaId);
    }
}
