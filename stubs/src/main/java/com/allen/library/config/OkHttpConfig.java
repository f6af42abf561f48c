// Stand-in for RxHttpUtils' OkHttpConfig: builds the OkHttpClient (headers, cache, cookies, timeouts, logging).
package com.allen.library.config;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.allen.library.cookie.store.CookieStore;
import com.allen.library.interfaces.BuildHeadersListener;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpConfig {

    private static final String TAG = "RxHttpUtils";
    private static final long CACHE_SIZE = 10 * 1024 * 1024;

    public static class Builder {
        private final Context context;
        private BuildHeadersListener headersListener;
        private boolean cache;
        private int hasNetCacheTime;
        private int noNetCacheTime;
        private CookieStore cookieStore;
        private long readTimeout = 10;
        private long writeTimeout = 10;
        private long connectTimeout = 10;
        private boolean debug;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder setHeaders(BuildHeadersListener listener) {
            headersListener = listener;
            return this;
        }

        public Builder setCache(boolean cache) {
            this.cache = cache;
            return this;
        }

        /** Seconds a response fetched from the network may be reused. */
        public Builder setHasNetCacheTime(int seconds) {
            hasNetCacheTime = seconds;
            return this;
        }

        /** Seconds a cached response may be stale and still served while offline. */
        public Builder setNoNetCacheTime(int seconds) {
            noNetCacheTime = seconds;
            return this;
        }

        public Builder setCookieType(CookieStore store) {
            cookieStore = store;
            return this;
        }

        public Builder setReadTimeout(long seconds) {
            readTimeout = seconds;
            return this;
        }

        public Builder setWriteTimeout(long seconds) {
            writeTimeout = seconds;
            return this;
        }

        public Builder setConnectTimeout(long seconds) {
            connectTimeout = seconds;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public OkHttpClient build() {
            OkHttpClient.Builder b = new OkHttpClient.Builder()
                    .readTimeout(readTimeout, TimeUnit.SECONDS)
                    .writeTimeout(writeTimeout, TimeUnit.SECONDS)
                    .connectTimeout(connectTimeout, TimeUnit.SECONDS);
            if (headersListener != null) {
                final BuildHeadersListener listener = headersListener;
                b.addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request.Builder rb = chain.request().newBuilder();
                        Map<String, String> headers = listener.buildHeaders();
                        if (headers != null) {
                            for (Map.Entry<String, String> e : headers.entrySet()) {
                                if (e.getKey() != null && e.getValue() != null) {
                                    rb.header(e.getKey(), e.getValue());
                                }
                            }
                        }
                        return chain.proceed(rb.build());
                    }
                });
            }
            if (cache) {
                b.cache(new Cache(new File(context.getCacheDir(), "rxhttp_cache"), CACHE_SIZE));
                b.addInterceptor(noNetCacheInterceptor());
                b.addNetworkInterceptor(netCacheInterceptor());
            }
            if (cookieStore != null) {
                final CookieStore store = cookieStore;
                b.cookieJar(new CookieJar() {
                    @Override
                    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                        store.saveCookies(url, cookies);
                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl url) {
                        return store.loadCookies(url);
                    }
                });
            }
            if (debug) {
                b.addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        Log.d(TAG, "--> " + request.method() + " " + request.url());
                        long start = System.nanoTime();
                        try {
                            Response response = chain.proceed(request);
                            Log.d(TAG, "<-- " + response.code() + " " + response.message() + " " + request.url()
                                    + " (" + TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start) + "ms)");
                            return response;
                        } catch (IOException e) {
                            Log.d(TAG, "<-- HTTP FAILED: " + e);
                            throw e;
                        }
                    }
                });
            }
            return b.build();
        }

        /** Online: GET responses may be reused for hasNetCacheTime seconds. */
        private Interceptor netCacheInterceptor() {
            return new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Response response = chain.proceed(chain.request());
                    if (!"GET".equals(chain.request().method())) {
                        return response;
                    }
                    return response.newBuilder()
                            .removeHeader("Pragma")
                            .header("Cache-Control", "public, max-age=" + hasNetCacheTime)
                            .build();
                }
            };
        }

        /**
         * Offline: a GET is answered from the cache if a copy at most noNetCacheTime seconds stale exists;
         * otherwise (and for other methods) the request goes out as usual and fails with the network error.
         */
        private Interceptor noNetCacheInterceptor() {
            return new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    if (isConnected() || !"GET".equals(request.method())) {
                        return chain.proceed(request);
                    }
                    Response cached = chain.proceed(request.newBuilder()
                            .cacheControl(new CacheControl.Builder()
                                    .onlyIfCached()
                                    .maxStale(noNetCacheTime, TimeUnit.SECONDS)
                                    .build())
                            .build());
                    if (cached.code() != 504 || cached.cacheResponse() != null) {
                        return cached;
                    }
                    cached.close();
                    return chain.proceed(request);
                }
            };
        }

        private boolean isConnected() {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        }
    }
}
