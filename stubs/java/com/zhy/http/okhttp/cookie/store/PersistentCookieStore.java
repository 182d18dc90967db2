/*
 * Stand-in for the okhttputils library (com.zhy.http.okhttp), which no registry serves:
 * cookies per host, kept in the app's shared preferences.
 */
package com.zhy.http.okhttp.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class PersistentCookieStore implements CookieStore {
    private final SharedPreferences prefs;

    public PersistentCookieStore(Context context) {
        prefs = context.getSharedPreferences("CookiePrefsFile", Context.MODE_PRIVATE);
    }

    @Override
    public void add(HttpUrl url, List<Cookie> cookies) {
        Set<String> kept = new LinkedHashSet<>();
        for (Cookie cookie : cookies) kept.add(cookie.toString());
        // This replaces the host's whole stored set, so cookies missing from this response are
        // lost, whereas okhttputils's store merges cookies by name.
        prefs.edit().putStringSet(url.host(), kept).apply();
    }

    @Override
    public List<Cookie> get(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        for (String text : prefs.getStringSet(url.host(), new LinkedHashSet<String>())) {
            Cookie cookie = Cookie.parse(url, text);
            if (cookie != null && cookie.expiresAt() > System.currentTimeMillis()) cookies.add(cookie);
        }
        return cookies;
    }
}
