// Stand-in for com.umeng.socialize.UMShareAPI (not served by any registry): third-party sign-in. By
// default it refuses: doOauthVerify and getPlatformInfo call the listener's onCancel on the main thread,
// and isInstall is false. Only a test may let it grant, through setGrantForTest(info); then isInstall is
// true and both calls answer onComplete with that map.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    public static final int ACTION_AUTHORIZE = 0;
    public static final int ACTION_GET_PROFILE = 2;

    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static Map<String, String> sGrantInfo;

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** For tests only: with a map, sign-in succeeds and reports that map; with null it refuses again. */
    public static void setGrantForTest(Map<String, String> info) {
        sGrantInfo = info == null ? null : new HashMap<>(info);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return sGrantInfo != null;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, ACTION_GET_PROFILE, listener);
    }

    private void answer(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        final Map<String, String> info = sGrantInfo == null ? null : new HashMap<>(sGrantInfo);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (info == null) {
                    listener.onCancel(platform, action);
                } else {
                    listener.onComplete(platform, action, info);
                }
            }
        });
    }
}
