/*
 * Handles the server reply to a collect-delete request made from CommentsActivity. Code 200
 * confirms the removal and clears isCollected. Any other code shows a failure toast. Timeouts show
 * a toast, while other errors and no network are ignored.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.bean.SendCodeBean;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.selsarel.jihestock.androidproject.util.ToastUtils;

import java.net.SocketTimeoutException;

import okhttp3.Call;

class CollectDeleteCallback implements PostRequester.RequestCallback {
    final CommentsActivity activity;

    CollectDeleteCallback(CommentsActivity activity) {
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
        SendCodeBean sendCode = JsonUtils.fromJson(response, SendCodeBean.class);
        if (sendCode.getCode() == 200) {
            ToastUtils.showToastNow(activity.context, activity.getResources().getString(R.string.delete_ok));
            activity.isCollected = false;
        } else {
            ToastUtils.showToastNow(activity.context, activity.getResources().getString(R.string.delete_no));
            // On failure the icon goes back to collect_ed, the collected image, and isCollected
            // keeps its previous value, so the flag and the icon agree again.
            activity.iv_collect.setImageDrawable(activity.getResources().getDrawable(R.mipmap.collect_ed));
        }
    }

    @Override
    public void onNoNetwork() {

    }

}
