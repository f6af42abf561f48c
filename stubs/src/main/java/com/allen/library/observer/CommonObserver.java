// Stand-in for RxHttpUtils' CommonObserver: onSuccess with each item, onError with the error text (toasted unless hidden).
package com.allen.library.observer;

import android.text.TextUtils;

import com.allen.library.base.BaseObserver;
import com.allen.library.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

public abstract class CommonObserver<T> extends BaseObserver<T> {

    protected abstract void onError(String errorMsg);

    protected abstract void onSuccess(T t);

    @Override
    public void doOnSubscribe(Disposable d) {
    }

    @Override
    public void doOnNext(T t) {
        onSuccess(t);
    }

    @Override
    public void doOnError(String errorMsg) {
        if (!isHideToast() && !TextUtils.isEmpty(errorMsg)) {
            ToastUtils.showToast(errorMsg);
        }
        onError(errorMsg);
    }

    @Override
    public void doOnCompleted() {
    }
}
