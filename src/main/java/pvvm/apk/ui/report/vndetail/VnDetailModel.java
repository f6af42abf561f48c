/*
 * Performs the report-detail network calls: send report mail, load report detail and submit a
 * factory review. Each builds a string map of form fields, calls ApiService through RxHttpUtils
 * and reports the outcome to the listener set by the presenter. A response counts as success only
 * when its code is 200, and for detail also when data is present; every other outcome, including
 * transport errors, goes to the matching failure callback.
 */
package pvvm.apk.ui.report.vndetail;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;

import java.util.HashMap;
import java.util.Map;

import pvvm.apk.api.ApiService;
import pvvm.apk.common.MyDataObsever;
import pvvm.apk.helper.SPUtils;
import pvvm.apk.mvp.MvpModel;
import pvvm.apk.ui.bean.User;
import pvvm.apk.ui.bean.VerificationCodeBean;
import pvvm.apk.ui.bean.VnDetailBean;

public class VnDetailModel extends MvpModel<VnDetailOnListener> {

    /**
     * 发送报告邮件给接种者
     */
    public void sendMailToInoculator(String chipNumber, String inoculators) {
        // Fields are sent as strings; "" + value turns a null into the text "null".
        Map<String, String> map = new HashMap<>();
        map.put("chipNumber", "" + chipNumber);
        map.put("inoculators", "" + inoculators);
        RxHttpUtils.createApi(ApiService.class).sendMailToInoculator(map)
                .compose(Transformer.<VnDetailBean>switchSchedulers())
                .subscribe(new MyDataObsever<VnDetailBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        getListener().onMailFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(VnDetailBean bean) {
                        // Only code 200 is success; any other code passes the server's message to
                        // onMailFail.
                        if (bean.getCode() == 200) {
                            getListener().onMailSucceed(bean);
                        } else {
                            getListener().onMailFail(bean.getMsg());
                        }
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }

    /**
     * 报告详情
     */
    public void getVnReportDetail(String chipNumber) {
        Map<String, String> map = new HashMap<>();
        map.put("chipNumber", "" + chipNumber);
        RxHttpUtils.createApi(ApiService.class).getVnReportDetail(map)
                .compose(Transformer.<VnDetailBean>switchSchedulers())
                .subscribe(new MyDataObsever<VnDetailBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        getListener().onDetailFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(VnDetailBean bean) {
                        // Detail also needs non-null data, so a code-200 reply with empty data
                        // still goes to onDetailFail with the server message.
                        if (bean.getCode() == 200 && bean.getData() != null) {
                            getListener().onDetailSucceed(bean);
                        } else {
                            getListener().onDetailFail(bean.getMsg());
                        }
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }

    /**
     * 厂家复核
     */
    public void factoryReview(String id, String chipNumber, int result, String content) {
        Map<String, String> map = new HashMap<>();
        map.put("id", "" + id);
        map.put("chipNumber", "" + chipNumber);
        // The int result becomes text, e.g. 1 becomes "1" and 0 becomes "0".
        map.put("result", "" + result);
        map.put("content", "" + content);
        User user = new User();
        // Token comes from saved preferences, defaulting to "" when none is stored, and is sent
        // with the review request.
        user.setToken((String) SPUtils.get("USER_TOKEN", ""));
        RxHttpUtils.createApi(ApiService.class).getToReview(map, user)
                .compose(Transformer.<VerificationCodeBean>switchSchedulers())
                .subscribe(new MyDataObsever<VerificationCodeBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        getListener().onReviewFail(errorMsg);
                    }

                    @Override
                    protected void onSuccess(VerificationCodeBean bean) {
                        // As with mail, any non-200 code is routed to onReviewFail with the server
                        // message.
                        if (bean.getCode() == 200) {
                            getListener().onReviewSucceed(bean);
                        } else {
                            getListener().onReviewFail(bean.getMsg());
                        }
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }
}
