// Stand-in for com.xiaomi.mipush.sdk.MiPushClient (not served by any registry): registering for push does
// nothing (there is no push service); the last app id and key are recorded.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public final class MiPushClient {
    public static String registeredAppId;
    public static String registeredAppKey;

    private MiPushClient() {
    }

    public static void registerPush(Context context, String appId, String appKey) {
        registeredAppId = appId;
        registeredAppKey = appKey;
    }
}
