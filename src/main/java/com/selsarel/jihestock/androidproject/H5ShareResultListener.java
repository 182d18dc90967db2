/*
 * Share result listener for the web view screen. On success it closes the share popup and its
 * background, then shows either the reward dialog or a plain toast. Errors and cancels only show a
 * toast.
 */
package com.selsarel.jihestock.androidproject;

import android.view.View;
import android.widget.Toast;

import android.text.TextUtils;

import com.selsarel.jihestock.androidproject.util.CommonUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/** 分享结果：关闭分享窗口，有奖励时弹出金币提示 */
class H5ShareResultListener implements UMShareListener {
    final H5WebviewActivity activity;

    H5ShareResultListener(H5WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        activity.sharePopup.dismiss();
        activity.getPopBg().setVisibility(View.GONE);
        // A reward shows only if the score callback stored a non-empty pendingShareText before
        // this result arrived; null or empty falls to the plain success toast.
        if (!TextUtils.isEmpty(activity.pendingShareText)) {
            CommonUtils.showGoldWinDialog(activity.context, 5, activity.pendingShareText);
        } else {
            Toast.makeText(activity, " 分享成功啦", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        Toast.makeText(activity, " 分享失败啦", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        Toast.makeText(activity, " 分享取消了", Toast.LENGTH_SHORT).show();
    }
}
