/*
 * Reports the outcome of a UMeng share from UserCentreActivity with a short toast naming the
 * platform. Only success also dismisses sharePopup and hides the popBg backdrop, so after an error
 * or a cancel the popup stays open.
 */
package com.selsarel.jihestock.androidproject;

import android.view.View;
import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareResultListener2 implements UMShareListener {
    final UserCentreActivity activity;

    ShareResultListener2(UserCentreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        activity.sharePopup.dismiss();
        activity.popBg.setVisibility(View.GONE);
        Toast.makeText(activity, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        Toast.makeText(activity, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        Toast.makeText(activity, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
    }
}
