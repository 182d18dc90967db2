/*
 * Decides how long the splash screen waits, based on the ad config reply. A 200 reply with a
 * status other than "0" and at least one ad advances the stored ad index, shows that ad's image
 * and waits 3000 ms. Errors, non-200 codes, no network and a missing ad list all wait 1500 ms
 * before delayedJump moves on.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.bean.AdInfoBean;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;

import okhttp3.Call;

/** 闪屏广告加载：成功轮播展示，失败直接计时跳转 */
class SplashAdCallback implements PostRequester.RequestCallback {
    final SplashActivity activity;

    SplashAdCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, final int state) {
        activity.delayedJump(1500);
    }

    @Override
    public void onSuccess(String response, final int state) {
        AdInfoBean bean = JsonUtils.fromJson(response, AdInfoBean.class);
        if (bean.getCode() == 200) {
            // Status "0" switches ads off and takes the short wait.
            if (bean.getData().getStatus().equals("0")) {
                activity.delayedJump(1500);
            } else {
                activity.ads = bean.getData().getItemVos();
                // A null or empty item list also takes the short wait.
                if (activity.ads != null && activity.ads.size() > 0) {
                    // The index cycles through the list: with three ads, 0 becomes 1, 1 becomes 2
                    // and 2 wraps to 0. A stored index past the end, e.g. 5 with three ads, also
                    // wraps to 0.
                    if (activity.adPage < activity.ads.size() - 1) {
                        activity.adPage += 1;
                    } else {
                        activity.adPage = 0;
                    }
                    // The new index is persisted under "adPage" before the image is requested.
                    activity.sharedPreferences.edit().putInt("adPage", activity.adPage).commit();
                    activity.sessionTracker.displayImage(activity.ads.get(activity.adPage).getImageUrl(), activity.ivAd);
                    //开启定时线程，定时跳转
                    activity.delayedJump(3000);
                } else {
                    activity.delayedJump(1500);
                }
            }
        } else {
            activity.delayedJump(1500);
        }
    }

    @Override
    public void onNoNetwork() {
        activity.delayedJump(1500);
    }
}
