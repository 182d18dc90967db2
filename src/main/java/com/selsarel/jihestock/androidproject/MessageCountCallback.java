/*
 * Loads message counts for MyMessageActivity. On code 200 it stores the data as newsCounts and
 * calls updateBadges when that list has entries. Errors and missing network change nothing.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.bean.NewsCountBean;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;

import okhttp3.Call;

class MessageCountCallback implements PostRequester.RequestCallback {
    final MyMessageActivity activity;

    MessageCountCallback(MyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int requestCode) {
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        NewsCountBean info = JsonUtils.fromJson(result, NewsCountBean.class);
        if(info.getCode() == 200) {
            this.activity.newsCounts = info.getData();
            // A null or empty list is still stored but calls no update, so the badges already
            // shown stay as they are.
            if(this.activity.newsCounts != null && this.activity.newsCounts.size() > 0) {
                this.activity.updateBadges();
            }
        }

    }

    @Override
    public void onNoNetwork() {
    }
}
