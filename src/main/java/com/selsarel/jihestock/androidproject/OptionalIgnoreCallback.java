/*
 * Serves an EditorOptionalActivity request whose reply is not read. Success and no network do
 * nothing, and only a socket timeout produces feedback, a toast shown on the activity.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.selsarel.jihestock.androidproject.util.ToastUtils;

import java.net.SocketTimeoutException;

import okhttp3.Call;

class OptionalIgnoreCallback implements PostRequester.RequestCallback {
    final EditorOptionalActivity activity;

    OptionalIgnoreCallback(EditorOptionalActivity activity) {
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

    }

    @Override
    public void onNoNetwork() {

    }

}
