/*
 * Reports the outcome of a share started from FundDetailActivity.
 */
package com.selsarel.jihestock.androidproject;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.selsarel.jihestock.androidproject.util.CommonUtils;

class FundShareListener implements UMShareListener {
    final FundDetailActivity activity;

    FundShareListener(FundDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        // On success the share popup and its background are dismissed. If pendingShareText is set,
        // showGoldWinDialog is called with 5 and that text; otherwise a plain success toast
        // appears.
        activity.popupWindow.dismiss();
        activity.pop_bg.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(activity.pendingShareText)) {
            CommonUtils.showGoldWinDialog(activity.context, 5, activity.pendingShareText);
        } else {
            Toast.makeText(activity, " 分享成功啦", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        // Errors and cancellations only toast; unlike onResult they leave the popup and background
        // showing.
        Toast.makeText(activity, " 分享失败啦", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        Toast.makeText(activity, " 分享取消了", Toast.LENGTH_SHORT).show();
    }
}
