package com.selsarel.jihestock.androidproject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

// keeps cookies in memory only, one list per host
class MemoryCookieJar implements CookieJar
{
    final MyApplication application;
    private final HashMap<String, List<Cookie>> cookieStore;
    
    MemoryCookieJar(final MyApplication application) {
        this.application = application;
        this.cookieStore = new HashMap<String, List<Cookie>>();
    }
    
    @Override
    public List<Cookie> loadForRequest(final HttpUrl httpUrl) {
        List<Cookie> list;
        // Unknown hosts get a fresh empty list that is not stored.
        if ((list = this.cookieStore.get(httpUrl.host())) == null) {
            list = new ArrayList<Cookie>();
        }
        return list;
    }
    
    @Override
    public void saveFromResponse(final HttpUrl httpUrl, final List<Cookie> list) {
        // Each response replaces the host's whole list, so cookies it does not resend are dropped.
        // All entries are lost when the process ends.
        this.cookieStore.put(httpUrl.host(), list);
    }
}
