/*
 * Reports how a share from CommentsActivity ended. Success closes the share popup and its pop_bg
 * backdrop, then shows either the gold dialog or a plain toast. Errors and cancels only show a
 * toast.
 */
package com.selsarel.jihestock.androidproject;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.selsarel.jihestock.androidproject.util.CommonUtils;

class CommentShareListener implements UMShareListener {
    final CommentsActivity activity;

    CommentShareListener(CommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        this.activity.sharePopup.dismiss();
        this.activity.pop_bg.setVisibility(View.GONE);
        // When lastShareText is set, CommonUtils.showGoldWinDialog gets 5 and that text instead of
        // the success toast; a null or empty text picks the toast.
        if(!TextUtils.isEmpty(this.activity.lastShareText)) {
            CommonUtils.showGoldWinDialog(this.activity.context, 5, this.activity.lastShareText);
        } else {
            Toast.makeText(this.activity, " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        // Neither error nor cancel dismisses sharePopup or hides pop_bg, so both stay as they
        // were.
        Toast.makeText(this.activity, " 分享失败啦", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        Toast.makeText(this.activity, " 分享取消了", Toast.LENGTH_SHORT).show();
    }
}
