/*
 * Handles one page of the paged message list, sharing pageNo, totalPages, messages and the list
 * view with MessagePageActivity. On success it appends the page, refreshes the adapter and enables
 * load-more only while pages remain. On error it steps a later page back by one.
 */
package com.selsarel.jihestock.androidproject;

import android.view.View;

import com.selsarel.jihestock.androidproject.bean.MessageInfo;
import com.selsarel.jihestock.androidproject.bean.MessageInfoBean;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;

import java.net.SocketTimeoutException;

import okhttp3.Call;

class MessageListCallback implements PostRequester.RequestCallback
{
    final MessagePageActivity activity;
    
    MessageListCallback(final MessagePageActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onError(final Call call, final Exception ex, final int n) {
        if (ex instanceof SocketTimeoutException) {
        }
        // Only pages after the first stop load-more and step pageNo back. Example: a failed page 3
        // leaves pageNo 2, while a failed page 1 leaves it at 1.
        if (this.activity.pageNo > 1) {
            this.activity.listView.stopLoadMore();
            this.activity.pageNo--;
        }
    }
    
    @Override
    public void onSuccess(final String s, final int n) {
        final MessageInfoBean messageInfoBean = JsonUtils.fromJson(s, MessageInfoBean.class);
        // The footer is stopped before the code is checked, so it ends even when the server
        // reports an error.
        if (this.activity.pageNo > 1) {
            this.activity.listView.stopLoadMore();
        }
        if (messageInfoBean.getCode() == 200) {
            final MessageInfo data = messageInfoBean.getData();
            // getResults is read without its own null check, so any non-null data must carry a
            // results list.
            if (data != null && data.getResults().size() > 0) {
                // Every non-empty page overwrites totalPages, so the latest response's count is
                // used.
                this.activity.totalPages = data.getTotalPage();
                // Pages are appended and never cleared here, so messages grows with each
                // successful page.
                this.activity.messages.addAll(data.getResults());
                this.activity.adapter.notifyDataSetChanged();
                // Example: totalPages 3 and pageNo 3 disable load-more; pageNo 2 keeps it
                // on.
                if (this.activity.pageNo >= this.activity.totalPages) {
                    this.activity.listView.setLoadMoreEnable(false);
                }
                else {
                    this.activity.listView.setLoadMoreEnable(true);
                }
            }
            else {
                // An empty page shows the no-message text only when no
                // earlier pages loaded; a non-200 code always shows it.
                if (this.activity.messages.isEmpty()) {
                    this.activity.tv_no_msg.setVisibility(View.VISIBLE);
                }
            }
        }
        else {
            this.activity.tv_no_msg.setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    public void onNoNetwork() {
    }
}
