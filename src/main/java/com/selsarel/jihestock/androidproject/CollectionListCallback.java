/*
 * Takes in one page of collections for MyCollectionActivity. On code 200 with a non-empty page it
 * records totalPages, appends the rows to collections, refreshes the adapter, and turns load-more
 * on or off by comparing the activity's pageNo with totalPages. An empty page, a null data object
 * or a non-200 code shows tv_article instead. Network errors other than timeouts, and missing
 * network, leave the screen as it is.
 */
package com.selsarel.jihestock.androidproject;

import android.view.View;

import com.selsarel.jihestock.androidproject.bean.CollectionInfo;
import com.selsarel.jihestock.androidproject.bean.CollectionInfoBean;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.selsarel.jihestock.androidproject.util.ToastUtils;

import java.net.SocketTimeoutException;

import okhttp3.Call;

class CollectionListCallback implements PostRequester.RequestCallback {
    final MyCollectionActivity activity;

    CollectionListCallback(MyCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int requestCode) {
        // Only timeouts are reported; the list stays as it was.
        if(e instanceof SocketTimeoutException) {
            ToastUtils.showToastNow(this.activity, "请求超时");
        }

    }

    @Override
    public void onSuccess(String result, int requestCode) {
        CollectionInfoBean info = JsonUtils.fromJson(result, CollectionInfoBean.class);
        if(info.getCode() == 200) {
            CollectionInfo data = info.getData();
            // Only pages after the first come from load-more, so only they end that load-more
            // state; page 1 skips this call.
            if(this.activity.pageNo > 1) {
                this.activity.listView.stopLoadMore();
            }

            // A null data object falls through to tv_article, but a non-null one whose results are
            // null would throw on size().
            if(data != null && data.getResults().size() > 0) {
                this.activity.totalPages = data.getTotalPage();
                // Rows are added after those already listed and never replace them.
                this.activity.collections.addAll(data.getResults());
                this.activity.adapter.notifyDataSetChanged();
                // Example: with totalPages 3, load-more stays on after pages 1 and 2 and turns off
                // after page 3.
                if(this.activity.pageNo >= this.activity.totalPages) {
                    this.activity.listView.setLoadMoreEnable(false);
                } else {
                    this.activity.listView.setLoadMoreEnable(true);
                }
            } else {
                // An empty later page also shows tv_article, even though rows from earlier pages
                // are still listed.
                this.activity.tv_article.setVisibility(View.VISIBLE);
            }
        } else {
            this.activity.tv_article.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onNoNetwork() {
    }
}
