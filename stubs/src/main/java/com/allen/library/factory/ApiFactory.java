// Stand-in for RxHttpUtils' ApiFactory: Retrofit instances (Gson converter, RxJava2 adapter) per base URL key.
package com.allen.library.factory;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiFactory {

    private static final String DEFAULT_KEY = "defaultBaseUrlKey";
    private static final ApiFactory INSTANCE = new ApiFactory();

    private final Map<String, Retrofit> retrofits = new HashMap<>();
    private String baseUrl;
    private OkHttpClient okClient;

    private ApiFactory() {
    }

    public static ApiFactory getInstance() {
        return INSTANCE;
    }

    public synchronized ApiFactory setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        retrofits.clear();
        return this;
    }

    public synchronized ApiFactory setOkClient(OkHttpClient okClient) {
        this.okClient = okClient;
        retrofits.clear();
        return this;
    }

    /** API on the base URL set with {@link #setBaseUrl(String)}. */
    public synchronized <A> A createApi(Class<A> cls) {
        if (baseUrl == null) {
            throw new IllegalStateException("RxHttpUtils: base URL not configured");
        }
        return createApi(DEFAULT_KEY, baseUrl, cls);
    }

    /** API on its own base URL, kept under baseUrlKey; same client as the default one. */
    public synchronized <A> A createApi(String baseUrlKey, String baseUrl, Class<A> cls) {
        Retrofit retrofit = retrofits.get(baseUrlKey);
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            if (okClient == null) {
                okClient = new OkHttpClient();
            }
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofits.put(baseUrlKey, retrofit);
        }
        return retrofit.create(cls);
    }
}
