// Stand-in for RxHttpUtils' CookieStore: where the client's CookieJar keeps cookies.
package com.allen.library.cookie.store;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public interface CookieStore {
    void saveCookies(HttpUrl url, List<Cookie> cookies);

    /** Cookies still valid that match url. */
    List<Cookie> loadCookies(HttpUrl url);
}
