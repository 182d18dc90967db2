// Stand-in for com.thinkive.mobile.account.base.IfassPluginManager (not served by any registry): the
// trading account plug-in is absent, so call() only records the last call (URL and parameters).
package com.thinkive.mobile.account.base;

import android.content.Context;

import java.util.HashMap;

public final class IfassPluginManager {
    public static String lastUrl;
    public static HashMap<String, String> lastParams;

    private IfassPluginManager() {
    }

    public static void call(Context context, String url, HashMap<String, String> params) {
        lastUrl = url;
        lastParams = params == null ? null : new HashMap<>(params);
    }
}
