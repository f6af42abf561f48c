/*
 * Sends one paging request for review records and reports the result to the AlarmOnListener set on
 * this model.
 */
package pvvm.apk.ui.alarmwaring;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;

import java.util.HashMap;
import java.util.Map;

import pvvm.apk.api.ApiService;
import pvvm.apk.common.MyDataObsever;
import pvvm.apk.mvp.MvpModel;
import pvvm.apk.ui.toreview.bean.ToreviewBean;

public class AlarmModel extends MvpModel<AlarmOnListener> {

    public void  AlarmList(int page,int size,String roleId,String factory,int type){
        // Every parameter is turned into a string by concatenation; the role id is sent under the
        // key doctorId and the factory under factoryId.
        Map<String,String> map = new HashMap<>();
        map.put("page",""+page);
        map.put("size",""+size);
        map.put("doctorId",""+roleId);
        map.put("factoryId",""+factory);
        map.put("type",""+type);
        // A reply counts as success only when its code is 200; then just the data list is handed
        // on, otherwise the server's message goes to onFail.
        RxHttpUtils.createApi(ApiService.class).factorNotreview(map).compose(Transformer.<ToreviewBean>switchSchedulers()).subscribe(new MyDataObsever<ToreviewBean>() {
            @Override
            protected void onError(String msg) {
                getListener().onFail(msg);
            }

            @Override
            protected void onSuccess(ToreviewBean bean) {
                if (bean.getCode() == 200){
                    getListener().onSucceed(bean.getData());
                }else {
                    getListener().onFail(bean.getMsg());
                }
            }
        });
    }

}
