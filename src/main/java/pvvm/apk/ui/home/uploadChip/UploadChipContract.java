/*
 * Declares the view callbacks and presenter requests for chip uploads: a factory-operator upload,
 * a doctor upload with offline handling, and a token check. The isWarning flag on uploadChipError
 * carries the model's duplicate-chip result.
 */
package pvvm.apk.ui.home.uploadChip;

import pvvm.apk.mvp.IMvpView;
import pvvm.apk.ui.bean.TokenBean;
import pvvm.apk.ui.bean.VnDetailBean;

public class UploadChipContract {
    public interface View extends IMvpView {

        void uploadChipSuccess(VnDetailBean bean);

        void uploadChipError(String msg, boolean isWarning);

        void invalidToken(TokenBean bean);

        void invalidTokenError(String msg);

    }

    public interface Presenter {
        void forFactoryOperator(String chipNumber, String cipherText,double longitude, double latitude);

        void forDoctor(String chipNumber, String vaccinationCipher, String inoculators, double longitude, double latitude, boolean again, boolean isWarning, String noNetMsg);

        void forToken();
    }
}
