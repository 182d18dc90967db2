/*
 * Handles the reply to a collect-status query on the comments screen. A timeout shows a toast, and
 * a 200 reply records the collected flag, marks the score for refresh and may switch the collect
 * icon. Other exceptions, non-200 codes and a missing network are ignored.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.bean.CollectIsBean;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.selsarel.jihestock.androidproject.util.ToastUtils;

import java.net.SocketTimeoutException;

import okhttp3.Call;

/** 评论页回调：查询收藏状态 */
class CommentsCallback implements PostRequester.RequestCallback {
    final CommentsActivity activity;

    CommentsCallback(CommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int state) {
        // Only a socket timeout is reported to the user; other exceptions pass silently.
        if(e instanceof SocketTimeoutException){
            ToastUtils.showToastNow(activity,"请求超时");
        }
    }

    @Override
    public void onSuccess(String response, int state) {
        CollectIsBean bean = JsonUtils.fromJson(response, CollectIsBean.class);
        if (bean.getCode() == 200) {
            // Set on any 200 reply, whether or not the item turns out to be collected.
            activity.needsScoreRefresh=true;
            // Only the true case touches the icon; a false reply leaves whatever icon is already
            // showing.
            activity.isCollected = bean.isData();
            if (activity.isCollected) {//如果已收藏，改变收藏图标
                activity.iv_collect.setImageDrawable(activity.getResources().getDrawable(R.mipmap.collect_ed));
            }
        }
    }

    @Override
    public void onNoNetwork() {
    }
}
