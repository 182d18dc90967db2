/*
 * Handles the reply to saving RemindActivity's alert settings, always showing the server message.
 * Only code 200 closes the activity; other codes keep it open with the entered values. A socket
 * timeout shows a timeout toast, and other errors show nothing.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.bean.SendCodeBean;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester.RequestCallback;
import com.selsarel.jihestock.androidproject.util.ToastUtils;

import java.net.SocketTimeoutException;

import okhttp3.Call;

class RemindSubmitCallback implements RequestCallback {
    final RemindActivity activity;

    RemindSubmitCallback(RemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (e instanceof SocketTimeoutException) {
            ToastUtils.showToastNow(activity.context, "请求超时");
        }
    }

    @Override
    public void onSuccess(String response, int id) {
        SendCodeBean sendCodeBean = JsonUtils.fromJson(response,
                SendCodeBean.class);
        ToastUtils.showToastNow(activity.context, sendCodeBean.getMessage());
        if (sendCodeBean.getCode() == 200) {
            activity.finish();
        }
    }

    @Override
    public void onNoNetwork() {
    }
}
