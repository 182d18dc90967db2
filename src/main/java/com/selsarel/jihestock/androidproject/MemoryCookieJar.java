/*
 * OkHttp cookie jar backed by a HashMap keyed by host name. loadForRequest returns that host's
 * list, and saveFromResponse merges a response's cookies into it. Both methods are synchronized on
 * the jar, so calls from several OkHttp threads do not touch the map at the same time.
 */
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
    public synchronized List<Cookie> loadForRequest(final HttpUrl httpUrl) {
        List<Cookie> list;
        // A host with no entry gets a new empty list, which is not stored, so the request carries
        // no cookies.
        if ((list = this.cookieStore.get(httpUrl.host())) == null) {
            list = new ArrayList<Cookie>();
        }
        // Returns the stored list itself, not a copy, so callers must not modify it.
        return list;
    }
    
    @Override
    public synchronized void saveFromResponse(final HttpUrl httpUrl, final List<Cookie> list) {
        // Each response replaces matching cookies in the host's list and keeps the others.
        // All entries are lost when the process ends.
        final List<Cookie> merged = new ArrayList<Cookie>();
        final List<Cookie> old = this.cookieStore.get(httpUrl.host());
        if (old != null) {
            for (final Cookie c : old) {
                boolean replaced = false;
                for (final Cookie n : list) {
                    // A cookie matches when name, domain and path are all equal. Example: an old
                    // cookie named session on path / is dropped when the response sets session on
                    // path /, but kept if the new one is on /api.
                    if (n.name().equals(c.name()) && n.domain().equals(c.domain()) && n.path().equals(c.path())) {
                        replaced = true;
                        break;
                    }
                }
                if (!replaced) {
                    merged.add(c);
                }
            }
        }
        // New cookies go after the kept old ones, and the merged list replaces the host's entry.
        merged.addAll(list);
        this.cookieStore.put(httpUrl.host(), merged);
    }
}
