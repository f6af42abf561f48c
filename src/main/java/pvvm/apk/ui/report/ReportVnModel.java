/*
 * Fetches the name list and the filtered, paged report list from ApiService and reports each reply
 * to the ReportVnOnListener set on this model. Replies with code 200 go to the succeed callbacks.
 * Other codes, and transport errors, go to the fail callbacks with a message.
 */
package pvvm.apk.ui.report;

import android.text.TextUtils;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;

import java.util.HashMap;

import pvvm.apk.api.ApiService;
import pvvm.apk.common.MyDataObsever;
import pvvm.apk.mvp.MvpModel;
import pvvm.apk.ui.bean.VnListBean;
import pvvm.apk.ui.bean.VnNameBean;

public class ReportVnModel extends MvpModel<ReportVnOnListener> {

    public void getName(){
        // The name-list request carries no parameters, so an empty map is sent.
        HashMap<String, String> map = new HashMap<>();
        RxHttpUtils.createApi(ApiService.class)
                .getVnName(map)
                .compose(Transformer.switchSchedulers())
                .subscribe(new MyDataObsever<VnNameBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        getListener().getNameFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(VnNameBean vnNameBean) {
                        // Non-200 codes come through onSuccess and are turned into failures here.
                        if(vnNameBean.getCode() == 200){
                            getListener().getNameSucceed(vnNameBean);
                        }else{
                            getListener().getNameFail( vnNameBean.getMsg());
                        }
                    }
                });
    }

    public void searchVnList(String chipNumber, String vaccineCategoryId, String userFactoryId, String status, String beginTime, String endTime,int page,int size){
        RxHttpUtils.createApi(ApiService.class)
                .searchVnList(TextUtils.isEmpty(chipNumber)?"":chipNumber.trim(),vaccineCategoryId,userFactoryId,status,beginTime,endTime,page,size)
                .compose(Transformer.<VnListBean>switchSchedulers())
                .subscribe(new MyDataObsever<VnListBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        getListener().searchFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(VnListBean vnListBean) {
                        if(vnListBean.getCode() == 200){
                            getListener().searchSucceed(vnListBean);
                        }else{
                            getListener().searchFail(vnListBean.getMsg());
                        }
                    }
                });
    }
}
