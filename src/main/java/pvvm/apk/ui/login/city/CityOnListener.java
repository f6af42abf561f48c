/*
 * Callbacks through which CityModel reports city and company results, with one success and one
 * error method for each list.
 */
package pvvm.apk.ui.login.city;

import pvvm.apk.ui.bean.CityBean;
import pvvm.apk.ui.bean.CompanyBean;

public interface CityOnListener {
    void getCitySuccess(CityBean cityBean);
    void getCityError(String errorMsg);
    void getCompanySuccess(CompanyBean companyBean);
    void getCompanyError(String errorMsg);
}
