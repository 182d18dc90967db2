/*
 * Handles the reply for one page of the news list in NewsMoreActivity, ending the list's loading
 * state first on both paths. On success it appends the page's results to the activity's list,
 * refreshes the adapter and decides whether more pages may load. On error it steps the activity's
 * page counter back.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.bean.NewsInfo;
import com.selsarel.jihestock.androidproject.bean.NewsInfoBean;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester.RequestCallback;
import com.selsarel.jihestock.androidproject.util.ToastUtils;

import java.net.SocketTimeoutException;

import okhttp3.Call;

class NewsLoadCallback implements RequestCallback {
    final NewsMoreActivity activity;

    NewsLoadCallback(NewsMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.smoothListView.onLoadComplete();
        // Page is decremented only when it is above 1, so an error never takes it below 1.
        if (activity.page > 1) {
            activity.page--;
        }
        if (e instanceof SocketTimeoutException) {
            ToastUtils.showToastNow(activity.context, "请求超时");
        }
    }

    @Override
    public void onSuccess(String response, int id) {
        NewsInfoBean newsList = JsonUtils.fromJson(response, NewsInfoBean.class);
        activity.smoothListView.onLoadComplete();
        // Any code other than 200 turns loading more off.
        if (newsList.getCode() == 200) {
            NewsInfo newsInfo = newsList.getData();
            if (newsInfo.getResults() != null) {
                activity.newsList.addAll(newsInfo.getResults());
            }
            activity.newsAdapter.notifyDataSetChanged();
            // totalCount holds the server's total page count, and loading more is enabled while it
            // exceeds the current page.
            activity.totalCount = newsInfo.getTotalPage();
            if (activity.totalCount > activity.page) {
                activity.smoothListView.setLoadMoreEnable(true);
            }
            // Past the first page the page size decides instead, overriding the check above.
            // Example: page 3 returning 12 results turns loading off, while 20 or more keep it on.
            if (activity.page > 1) {
                if (newsInfo.getResults() != null
                        && newsInfo.getResults().size() >= 20) {
                    activity.smoothListView.setLoadMoreEnable(true);
                } else {
                    activity.smoothListView.setLoadMoreEnable(false);
                }
            }
        } else {
            activity.smoothListView.setLoadMoreEnable(false);
        }
    }

    @Override
    public void onNoNetwork() {
    }
}
