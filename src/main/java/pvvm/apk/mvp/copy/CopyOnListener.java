/*
 * Callback the copy model uses to hand back either a result list or a failure message.
 */
package pvvm.apk.mvp.copy;

import java.util.List;

public interface CopyOnListener {

    void onSucceed(List<String> data);

    void onFail(String error);

}
