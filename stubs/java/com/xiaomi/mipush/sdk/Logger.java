// Stand-in for com.xiaomi.mipush.sdk.Logger (not served by any registry): records the logger the app sets.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

public final class Logger {
    private static LoggerInterface sLogger;

    private Logger() {
    }

    public static void setLogger(Context context, LoggerInterface logger) {
        sLogger = logger;
    }

    public static LoggerInterface getLogger() {
        return sLogger;
    }
}
