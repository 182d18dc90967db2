/*
 * First step of linking the account: once authorization completes, it ignores the returned map and
 * asks the activity's shareApi for the platform's user info. It passes itself to
 * WeixinInfoListener so that listener can reach the activity.
 */
package com.selsarel.jihestock.androidproject;

import android.widget.Toast;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class WeixinAuthListener implements UMAuthListener {
    final MySettingActivity activity;

    WeixinAuthListener(MySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        // The same platform that just authorized is used for the info request.
        this.activity.shareApi.getPlatformInfo(this.activity, platform, new WeixinInfoListener(this));
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        // Only a cancel gives the user feedback; errors pass silently.
        Toast.makeText(this.activity.getApplicationContext(), "Authorize cancel", Toast.LENGTH_SHORT).show();
    }
}
