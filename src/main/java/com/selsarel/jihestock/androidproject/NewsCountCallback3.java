/*
 * Shows the unread message total from a news-count reply in UserCentreActivity's tvMsgCount badge.
 */
package com.selsarel.jihestock.androidproject;

import android.view.View;

import com.selsarel.jihestock.androidproject.bean.NewsCountBean;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.selsarel.jihestock.androidproject.util.ToastUtils;

import java.net.SocketTimeoutException;

import okhttp3.Call;

class NewsCountCallback3 implements PostRequester.RequestCallback {
    final UserCentreActivity activity;

    NewsCountCallback3(UserCentreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (e instanceof SocketTimeoutException) {
            ToastUtils.showToastNow(activity, "请求超时");
        }
    }

    @Override
    public void onSuccess(String response, int id) {
        NewsCountBean newsCountBean = JsonUtils.fromJson(response, NewsCountBean.class);
        if (newsCountBean.getCode() == 200) {
            activity.newsCounts = newsCountBean.getData();
            // On code 200, newsCounts is always replaced. If the new list is null or empty,
            // msgCount and the badge keep their previous state. Otherwise msgCount becomes the ALL
            // count and the badge shows it when above 0, for example 3 shows as "3".
            if (activity.newsCounts != null && activity.newsCounts.size() > 0) {
                activity.msgCount = activity.getCountByType("ALL");
                if (activity.msgCount > 0) {
                    activity.tvMsgCount.setVisibility(View.VISIBLE);
                    activity.tvMsgCount.setText(activity.msgCount + "");
                } else {
                    // INVISIBLE hides the badge but keeps its layout space, unlike GONE.
                    activity.tvMsgCount.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            // Any non-200 code hides the badge but leaves the stored newsCounts and msgCount
            // unchanged.
            activity.tvMsgCount.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onNoNetwork() {

    }
}
