/*
 * Routes log output from the Xiaomi channel library to Android's debug log under the tag MILog.
 * The two-argument form adds the throwable's stack trace. A tag passed through setTag is ignored.
 */
package com.selsarel.jihestock.androidproject;

import android.util.Log;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

class MiLogger implements LoggerInterface
{
    final MyApplication application;
    
    MiLogger(final MyApplication application) {
        this.application = application;
    }
    
    @Override
    public void log(final String s) {
        Log.d("MILog", s);
    }
    
    @Override
    public void log(final String s, final Throwable t) {
        Log.d("MILog", s, t);
    }
    
    @Override
    public void setTag(final String s) {
    }
}
