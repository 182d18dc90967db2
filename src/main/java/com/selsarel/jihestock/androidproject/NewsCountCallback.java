package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.bean.NewsCountBean;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;

import java.net.SocketTimeoutException;

import okhttp3.Call;

class NewsCountCallback implements PostRequester.RequestCallback
{
    final MessagePageActivity activity;
    
    NewsCountCallback(final MessagePageActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onError(final Call call, final Exception ex, final int n) {
        if (ex instanceof SocketTimeoutException) {
        }
    }
    
    @Override
    public void onSuccess(final String s, final int n) {
        final NewsCountBean newsCountBean = JsonUtils.fromJson(s, NewsCountBean.class);
        if (newsCountBean.getCode() == 200) {
            // newsCounts is replaced even with null or empty data. In that case count keeps
            // its old value.
            this.activity.newsCounts = newsCountBean.getData();
            if (this.activity.newsCounts != null && this.activity.newsCounts.size() > 0) {
                // Recomputed only for the current msgType, from the counts just stored.
                this.activity.count = this.activity.getCountByType(this.activity.msgType);
            }
        }
    }
    
    @Override
    public void onNoNetwork() {
    }
}
