/*
 * Second step of linking the account: once user info arrives as a non-empty map, it logs an
 * analytics event, puts the openid into the activity's shared params, and calls postLogin with
 * those params and the same openid.
 */
package com.selsarel.jihestock.androidproject;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class WeixinInfoListener implements UMAuthListener {
    final WeixinAuthListener auth;

    WeixinInfoListener(WeixinAuthListener auth) {
        this.auth = auth;
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        // A null or empty map is dropped with no feedback, as are errors and cancels.
        if(data != null && data.size() > 0) {
            MobclickAgent.onEvent(this.auth.activity, "MineSettingWeiXin");
            // params is shared on the activity, so it is cleared first; otherwise keys from an
            // earlier request would be sent with weiXinUid.
            this.auth.activity.params.clear();
            this.auth.activity.params.put("weiXinUid", data.get("openid"));
            // If the map has no openid key, null goes both into params and into the second
            // argument.
            this.auth.activity.postLogin(this.auth.activity.params, data.get("openid"));
        }

    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
    }
}
