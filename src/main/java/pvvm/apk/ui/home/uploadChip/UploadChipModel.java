/*
 * Sends chip uploads and a token check through RxHttpUtils and reports each outcome to the
 * registered UploadChipOnListener. Every request builds a parameter map, calls an ApiService
 * endpoint on switched schedulers and subscribes with a MyDataObsever. A reply counts as success
 * only when its code is 200; otherwise the server message goes to the failure callback. The doctor
 * upload also handles network loss: it checks the chip number against the noNetChipList array kept
 * in SPUtils. If the chip is absent and noNetMsg is "正常", it stores the serialized request as a
 * NetReConnectEntity for later replay.
 */
package pvvm.apk.ui.home.uploadChip;

import com.alibaba.fastjson.JSONArray;
import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import pvvm.apk.api.ApiService;
import pvvm.apk.app.MyApplication;
import pvvm.apk.common.MyDataObsever;
import pvvm.apk.db.netteconnectdb.NetReConnectDaoOpe;
import pvvm.apk.entity.NetReConnectEntity;
import pvvm.apk.helper.SPUtils;
import pvvm.apk.mvp.MvpModel;
import pvvm.apk.ui.bean.TokenBean;
import pvvm.apk.ui.bean.VnDetailBean;

public class UploadChipModel extends MvpModel<UploadChipOnListener> {

    /**
     * 厂家
     *
     */
    public void forFactoryOperator(String chipNumber, String cipherText,double longitude, double latitude) {
        Map<String, Object> map = new HashMap<>();
        map.put("chipNumber", chipNumber);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("cipherText", cipherText);
        // Factory uploads use the saveChip endpoint and never do offline handling, so every
        // failure reaches onFail with warning false.
        RxHttpUtils.createApi(ApiService.class)
                .saveChip(map)
                .compose(Transformer.switchSchedulers())
                .subscribe(new MyDataObsever<VnDetailBean>() {

                    @Override
                    protected void onError(String msg) {
                        getListener().onFail(msg, false);
                    }

                    @Override
                    protected void onSuccess(VnDetailBean bean) {
                        // A delivered response is not enough: any code other than 200, for example
                        // 500, sends the server's msg to onFail as a non-warning failure.
                        if (bean.getCode() == 200) {
                            getListener().onSucceed(bean);
                        } else {
                            getListener().onFail(bean.getMsg(), false);
                        }
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }

    public void forDoctor(String chipNumber, String vaccinationCipher, String inoculators, double longitude, double latitude, boolean again, boolean isWarning, String noNetMsg) {
        Map<String, Object> map = new HashMap<>();
        map.put("chipNumber", chipNumber);
        map.put("inoculators", inoculators);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("vaccinationCipher", vaccinationCipher);
        map.put("agin", again);
        // The body is serialized before the call so that the exact parameters can be saved to the
        // reconnect table if the request fails.
        String jsonmap= mapToJson(map);
        RxHttpUtils.createApi(ApiService.class)
                .uploadChip(map)
                .compose(Transformer.switchSchedulers())
                .subscribe(new MyDataObsever<VnDetailBean>() {

                    @Override
                    protected void onError(String msg) {
                        boolean warning = false;
                        // Only the network-failure message starts the offline handling; any other
                        // error goes straight to onFail with warning false.
                        if("网络连接异常，请检查您的网络状态，稍后重试！".equals(msg)){
                            JSONArray chipConnectNetArray;
                            // noNetChipList is read as a JSON array string of chip numbers, and
                            // the null check skips the scan when no array is parsed.
                            String chipNoNetList =(String)SPUtils.get("noNetChipList", "");
                            chipConnectNetArray = (JSONArray) JSONArray.parse(chipNoNetList);
                            if(chipConnectNetArray!=null){
                                // Each element is compared by its toString value; with the list
                                // ["C001","C002"] and chipNumber "C002" the scan sets warning to
                                // true. The loop does not stop at the match, but the result stays
                                // the same.
                                for(int i=0;i<chipConnectNetArray.size();i++){
                                    if(chipConnectNetArray.get(i).toString().equals(chipNumber)){
                                        warning=true;
                                    }
                                }
                            }
                            //如果不在noNetChipList中并且noNetMsg为"正常"，则将信息存储数据库
                            if(!warning&&noNetMsg.equals("正常")){
                                // Type 1, interface name "chip" and URL "uploadChip" record which
                                // call to replay, jsonmap holds the body, and the caller's
                                // isWarning is kept as passed.
                                NetReConnectEntity netReConnectEntity=new NetReConnectEntity();
                                netReConnectEntity.setType(1);
                                netReConnectEntity.setJsonmap(jsonmap);
                                netReConnectEntity.setIsWarning(isWarning);
                                netReConnectEntity.setInterfaceName("chip");
                                netReConnectEntity.setInterfaceUrl("uploadChip");
                                netReConnectEntity.setInoculator(""+inoculators);
                                NetReConnectDaoOpe.insertData(MyApplication.getAppContext(), netReConnectEntity);

                            }
                        }
                        // This runs on every error path, and warning is true only when the chip
                        // was already listed in noNetChipList, in which case nothing is stored.
                        getListener().onFail(msg, warning);
                    }

                    @Override
                    protected void onSuccess(VnDetailBean bean) {
                        if (bean.getCode() == 200) {
                            getListener().onSucceed(bean);
                        } else {
                            getListener().onFail(bean.getMsg(), false);
                        }
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }

    /**
     * The token check has no offline handling: code 200 goes to tokenSucceed, while any other code
     * or error goes to tokenFail.
     */
    public void initToken() {
        Map<String, String> map = new HashMap<>();
        map.put("", "");
        RxHttpUtils.createApi(ApiService.class)
                .invalidtoken(map)
                .compose(Transformer.switchSchedulers())
                .subscribe(new MyDataObsever<TokenBean>() {

                    @Override
                    protected void onError(String msg) {
                        getListener().tokenFail(msg);
                    }

                    @Override
                    protected void onSuccess(TokenBean bean) {
                        if (bean.getCode() == 200) {
                            getListener().tokenSucceed(bean);
                        } else {
                            getListener().tokenFail(bean.getMsg());
                        }
                    }
                });
    }

    /**
     * A new Gson is created on each call; forDoctor is the only caller and uses it to keep a
     * replayable copy of the request body.
     */
    private String mapToJson(Map<String, Object> map){
        //使用Gson
        Gson gson = new Gson();
        return gson.toJson(map);
    }
}
