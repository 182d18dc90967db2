// Stand-in for com.xiaomi.channel.commonutils.logger.LoggerInterface (not served by any registry): where
// the push client's log lines go.
package com.xiaomi.channel.commonutils.logger;

public interface LoggerInterface {
    void setTag(String tag);

    void log(String content);

    void log(String content, Throwable t);
}
