/*
 * Routes the view's list request to the model and forwards the model's result to the view. start
 * must run first, since it creates the model that categoryTimesList uses.
 */
package pvvm.apk.ui.vaccination.categoryTimes;

import java.util.List;

import pvvm.apk.mvp.MvpPresenter;
import pvvm.apk.ui.bean.CategoryTimesBean;

public class CategoryTimesPresenter extends MvpPresenter<CategoryTimesContract.View> implements CategoryTimesContract.Presenter, CategoryTimesOnListener {
    private CategoryTimesModel mModel;

    @Override
    public void start() {
        mModel=new CategoryTimesModel();
    }

    @Override
    public void categoryTimesList() {
        // Registers this presenter as the model's listener before each request, so both outcomes
        // come back to onSucceed or onFail.
        mModel.setListener(this);
        mModel.categoryTimesList();
    }

    @Override
    public void onSucceed(List<CategoryTimesBean.DataBean> dataBeans) {
        getView().categoryTimesListSuccess(dataBeans);
    }

    @Override
    public void onFail(String msgError) {
        getView().categoryTimesListError(msgError);
    }
}
