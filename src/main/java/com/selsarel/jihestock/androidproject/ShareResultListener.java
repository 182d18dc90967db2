/*
 * Reacts to the result of a share on the stock detail screen. Success closes the share popup and
 * its background, then calls showGoldWinDialog with pendingShareText when it holds text, or shows
 * a plain toast otherwise. Failure and cancel only toast and leave the popup as it is.
 */
package com.selsarel.jihestock.androidproject;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.selsarel.jihestock.androidproject.util.CommonUtils;

/** 分享结果监听：成功时弹窗或提示，失败/取消提示用户 */
class ShareResultListener implements UMShareListener {
    final StockDetailActivity2 activity;

    ShareResultListener(StockDetailActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        activity.sharePopup.dismiss();
        activity.popBg.setVisibility(View.GONE);
        // TextUtils.isEmpty treats null and "" alike, so either falls back to the success toast.
        if (!TextUtils.isEmpty(activity.pendingShareText)) {
            CommonUtils.showGoldWinDialog(activity.context, 5, activity.pendingShareText);
        } else {
            Toast.makeText(activity, " 分享成功啦", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        // The popup and background stay visible here, unlike in onResult.
        Toast.makeText(activity, " 分享失败啦", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        Toast.makeText(activity, " 分享取消了", Toast.LENGTH_SHORT).show();
    }
}
