// Stand-in for RxHttpUtils' SPCookieStore: cookies kept in SharedPreferences, one string set per host.
package com.allen.library.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class SPCookieStore implements CookieStore {

    private final SharedPreferences sp;

    public SPCookieStore(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("rxhttp_cookies", Context.MODE_PRIVATE);
    }

    @Override
    public synchronized void saveCookies(HttpUrl url, List<Cookie> cookies) {
        List<Cookie> kept = read(url);
        for (Cookie cookie : cookies) {
            Iterator<Cookie> it = kept.iterator();
            while (it.hasNext()) {
                Cookie old = it.next();
                if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                        && old.path().equals(cookie.path())) {
                    it.remove();
                }
            }
            kept.add(cookie);
        }
        write(url, kept);
    }

    @Override
    public synchronized List<Cookie> loadCookies(HttpUrl url) {
        List<Cookie> kept = read(url);
        List<Cookie> matching = new ArrayList<>();
        for (Cookie cookie : kept) {
            if (cookie.matches(url)) {
                matching.add(cookie);
            }
        }
        return matching;
    }

    /** Stored cookies of url's host that have not expired (expired ones are dropped from storage). */
    private List<Cookie> read(HttpUrl url) {
        Set<String> stored = sp.getStringSet(url.host(), new HashSet<String>());
        List<Cookie> cookies = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (String s : stored) {
            Cookie cookie = Cookie.parse(url, s);
            if (cookie != null && cookie.expiresAt() > now) {
                cookies.add(cookie);
            }
        }
        if (cookies.size() != stored.size()) {
            write(url, cookies);
        }
        return cookies;
    }

    private void write(HttpUrl url, List<Cookie> cookies) {
        Set<String> set = new HashSet<>();
        long now = System.currentTimeMillis();
        for (Cookie cookie : cookies) {
            if (cookie.expiresAt() > now) {
                set.add(cookie.toString());
            }
        }
        sp.edit().putStringSet(url.host(), set).apply();
    }
}
