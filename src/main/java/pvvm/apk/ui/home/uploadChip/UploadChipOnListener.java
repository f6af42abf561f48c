/*
 * Callbacks the model uses to return upload and token results, implemented by the presenter.
 */
package pvvm.apk.ui.home.uploadChip;

import pvvm.apk.ui.bean.TokenBean;
import pvvm.apk.ui.bean.VnDetailBean;

public interface UploadChipOnListener {
    void onSucceed(VnDetailBean bean);

    void onFail(String msg, boolean isWarning);

    void tokenSucceed(TokenBean bean);

    void tokenFail(String msg);

}
