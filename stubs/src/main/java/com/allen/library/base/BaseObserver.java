// Stand-in for RxHttpUtils' BaseObserver: an Rx Observer that turns failures into user texts.
// It does not toast itself: subclasses that report to the user (CommonObserver, the app's own
// observers) toast doOnError's text unless isHideToast(), so each message shows once.
package com.allen.library.base;

import android.util.Log;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import org.json.JSONException;

import java.io.EOFException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

public abstract class BaseObserver<T> implements Observer<T> {

    public abstract void doOnSubscribe(Disposable d);

    public abstract void doOnNext(T t);

    public abstract void doOnError(String errorMsg);

    public abstract void doOnCompleted();

    /** true: the error text is not toasted. */
    protected boolean isHideToast() {
        return false;
    }

    /** Tag of this request (used in the log). */
    protected String setTag() {
        return null;
    }

    @Override
    public void onSubscribe(Disposable d) {
        doOnSubscribe(d);
    }

    @Override
    public void onNext(T t) {
        doOnNext(t);
    }

    @Override
    public void onError(Throwable e) {
        String msg = errorMessage(e);
        String tag = setTag();
        Log.w(tag == null ? "RxHttpUtils" : tag, "request failed: " + msg, e);
        doOnError(msg);
    }

    @Override
    public void onComplete() {
        doOnCompleted();
    }

    /** The text handed to doOnError for a failure. */
    public static String errorMessage(Throwable e) {
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return "网络连接异常，请检查您的网络状态，稍后重试！";
        }
        if (e instanceof SocketTimeoutException) {
            return "网络连接超时，请检查您的网络状态，稍后重试！";
        }
        // EOFException: an empty body handed to the JSON reader
        if (e instanceof JsonParseException || e instanceof MalformedJsonException || e instanceof JSONException
                || e instanceof EOFException) {
            return "解析错误";
        }
        if (e instanceof HttpException) {
            HttpException he = (HttpException) e;
            return he.code() + " " + he.message();
        }
        return e.getMessage();
    }
}
