/*
 * Callbacks through which ReportVnModel reports the name-list and search requests, as a bean on
 * success or a message on failure.
 */
package pvvm.apk.ui.report;

import pvvm.apk.ui.bean.VnListBean;
import pvvm.apk.ui.bean.VnNameBean;

public interface ReportVnOnListener {

    void getNameSucceed(VnNameBean vnNameBean);
    void getNameFail(String msg);
    void searchSucceed(VnListBean vnListBean);
    void searchFail(String msg);
}
