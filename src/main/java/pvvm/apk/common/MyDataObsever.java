/*
 * Base RxJava observer for API calls that checks the response code of each next value. Code 102
 * signs the user out and returns to the login screen, and any other code goes to the subclass's
 * onSuccess. Errors are toasted unless hidden, then passed to onError.
 */
package pvvm.apk.common;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.allen.library.base.BaseObserver;
import com.allen.library.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

import pvvm.apk.helper.ActivityStackManager;
import pvvm.apk.helper.SPUtils;
import pvvm.apk.ui.login.LoginCodeActivity;

public abstract class MyDataObsever<T> extends BaseObserver<T> {
    @Override
    public void doOnSubscribe(Disposable d) {

    }
    @Override
    public void doOnNext(T t) {
        // The cast requires T to be a BaseDataBean type; any other response type fails here.
        BaseDataBean bean =(BaseDataBean)t;
        //102表示token已过期，退出登录并回到登录页
        if (bean.getCode()==102){
            Activity a =  ActivityStackManager.getInstance().getTopActivity();
            Log.i("nnnnnnnnwefgaewgwag", "doOnNext: ");
            SPUtils.logout();
            a.startActivity(new Intent(a, LoginCodeActivity.class));
            // The login activity is started before the rest of the stack is finished, so a screen
            // remains once the others close. onSuccess is never called for a 102 response.
            ActivityStackManager.getInstance().finishAllActivities(LoginCodeActivity.class);
            com.hjq.toast.ToastUtils.show("token已经过期");
        }else
        onSuccess(t);
    }

    /**
     * http请求返回的code不为固定值时走的方法
     * @param t
     */
    protected abstract void onSuccess(T t);
    @Override
    public void doOnError(String errorMsg) {
        if (!isHideToast() && !TextUtils.isEmpty(errorMsg)) {
            ToastUtils.showToast( errorMsg);
        }
        onError(errorMsg);
    }
    protected abstract void onError(String errorMsg);

    @Override
    public void doOnCompleted() {

    }

}
