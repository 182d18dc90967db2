/*
 * Handles the reply to a request from MyMessageActivity. On code 200 it logs an analytics event
 * and posts code 0 with "ALL" on the shared RxBus, so subscribers react instead of the activity
 * being called directly.
 */
package com.selsarel.jihestock.androidproject;

import com.umeng.analytics.MobclickAgent;
import com.selsarel.jihestock.androidproject.bean.SendCodeBean;
import com.selsarel.jihestock.androidproject.event.RxBus;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;

import java.net.SocketTimeoutException;

import okhttp3.Call;

class IgnoreAllCallback implements PostRequester.RequestCallback {
    final MyMessageActivity activity;

    IgnoreAllCallback(MyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int requestCode) {
        // The timeout check has an empty body, so timeouts and all other errors end with no
        // feedback.
        if(e instanceof SocketTimeoutException) {
            ;
        }

    }

    @Override
    public void onSuccess(String result, int requestCode) {
        SendCodeBean info = JsonUtils.fromJson(result, SendCodeBean.class);
        if(info.getCode() == 200) {
            MobclickAgent.onEvent(this.activity, "MineNewsAllIgnore");
            // Subscribers get the event through the RxBus singleton; this callback does not touch
            // the activity's views.
            RxBus.getInstance().post(0, "ALL");
        }

    }

    @Override
    public void onNoNetwork() {
    }
}
