/*
 * Third-party login runs in two steps through this one listener. The first onComplete, for
 * authorization, asks the share API for the platform profile and passes this listener again. The
 * profile reply then comes back to onComplete, which turns the map into login params and calls the
 * activity's login.
 */
package com.selsarel.jihestock.androidproject;

import android.widget.Toast;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 微信登录：授权完成后取平台资料，再用资料（openid、昵称、头像）登录。取消时提示，出错时不提示。
 */
class LoginAuthListener implements UMAuthListener {
    final LoginActivity activity;

    LoginAuthListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        if (action == UMShareAPI.ACTION_AUTHORIZE) {
            // Returning here keeps the authorization callback's data from being read as profile
            // data.
            activity.shareApi.getPlatformInfo(activity, platform, this);
            return;
        }
        // A null or empty info map ends the flow silently.
        if (data != null && data.size() > 0) {
            // params belongs to the activity, so clearing it first drops keys left by an earlier
            // attempt. openid, screen_name and iconurl become weiXinUid, nickName and headPath.
            activity.params.clear();
            activity.params.put("weiXinUid", data.get("openid"));
            activity.params.put("nickName", data.get("screen_name"));
            activity.params.put("headPath", data.get("iconurl"));
            activity.login(activity.params);
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        Toast.makeText(activity.getApplicationContext(), "Authorize cancel", Toast.LENGTH_SHORT).show();
    }
}
