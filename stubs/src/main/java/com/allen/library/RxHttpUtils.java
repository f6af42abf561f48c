// Stand-in for RxHttpUtils (com.allen.library): entry point over Retrofit 2 + OkHttp 3 + RxJava 2.
package com.allen.library;

import android.app.Application;
import android.content.Context;

import com.allen.library.factory.ApiFactory;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public class RxHttpUtils {

    private static final RxHttpUtils INSTANCE = new RxHttpUtils();
    private static Context context;

    private RxHttpUtils() {
    }

    public static RxHttpUtils getInstance() {
        return INSTANCE;
    }

    public RxHttpUtils init(Application app) {
        context = app.getApplicationContext();
        return this;
    }

    public static Context getContext() {
        return context;
    }

    public ApiFactory config() {
        return ApiFactory.getInstance();
    }

    /** Retrofit API built on the configured base URL and client. */
    public static <K> K createApi(Class<K> cls) {
        return ApiFactory.getInstance().createApi(cls);
    }

    /** Streams the file at url (absolute, or relative to the base URL); the body is read on the io thread. */
    public static Observable<ResponseBody> downloadFile(String url) {
        return createApi(DownloadApi.class).download(url).subscribeOn(Schedulers.io());
    }

    interface DownloadApi {
        @Streaming
        @GET
        Observable<ResponseBody> download(@Url String url);
    }
}
