/*
 * Forwards city and company requests from the view to CityModel, setting itself as the model's
 * listener each time. It relays every model callback to the view method of the same name.
 */
package pvvm.apk.ui.login.city;

import pvvm.apk.mvp.MvpPresenter;
import pvvm.apk.ui.bean.CityBean;
import pvvm.apk.ui.bean.CompanyBean;

public class CityPresenter extends MvpPresenter<CityContract.View> implements CityContract.Presenter ,CityOnListener{
    private CityModel cityModel;

    @Override
    public void start() {
        // Both request methods use this model, so start() must be called first.
        cityModel=new CityModel();
    }

    @Override
    public void getCity(int parentId) {
        cityModel.setListener(this);
        cityModel.getCity(parentId);
    }

    @Override
    public void getCompany(int areaId) {
        cityModel.setListener(this);
        cityModel.getCompany(areaId);
    }

    @Override
    public void getCitySuccess(CityBean cityBean) {
        getView().getCitySuccess(cityBean);
    }

    @Override
    public void getCityError(String errorMsg) {
        getView().getCityError(errorMsg);
    }

    @Override
    public void getCompanySuccess(CompanyBean companyBean) {
        getView().getCompanySuccess(companyBean);
    }

    @Override
    public void getCompanyError(String errorMsg) {
        getView().getCompanyError(errorMsg);
    }
}
