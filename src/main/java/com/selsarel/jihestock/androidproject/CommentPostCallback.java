/*
 * Handles the reply to posting a comment from CommentsSendActivity. On code 200 it broadcasts
 * BoolEvent(true) on RxBus and asks the activity for the COMMENT source type. Any other code
 * toasts the server's message. Timeouts show a toast, while other errors and no network do
 * nothing.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.bean.SendCodeBean;
import com.selsarel.jihestock.androidproject.event.RxBus;
import com.selsarel.jihestock.androidproject.event2.BoolEvent;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.selsarel.jihestock.androidproject.util.ToastUtils;

import java.net.SocketTimeoutException;

import okhttp3.Call;

class CommentPostCallback implements PostRequester.RequestCallback {
    final CommentsSendActivity sendActivity;

    CommentPostCallback(CommentsSendActivity activity) {
        this.sendActivity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Only a socket timeout is reported to the user; other failures stay silent.
        if (e instanceof SocketTimeoutException) {
            ToastUtils.showToastNow(sendActivity, "请求超时");
        }
    }

    @Override
    public void onSuccess(String response, int id) {
        SendCodeBean sendCode = JsonUtils.fromJson(response, SendCodeBean.class);
        if (sendCode.getCode() == 200) {
            // The BoolEvent is posted before requestSourceType, so subscribers hear of the post
            // whatever that request does. CommentSendCallback posts the same for a reply.
            RxBus.getInstance().post(new BoolEvent(true));

            // False is the only difference from CommentSendCallback, which makes this same call
            // with true.
            sendActivity.requestSourceType("COMMENT", false);
        } else {
            ToastUtils.showToastNow(sendActivity, sendCode.getMessage());
        }
    }

    @Override
    public void onNoNetwork() {

    }
}
