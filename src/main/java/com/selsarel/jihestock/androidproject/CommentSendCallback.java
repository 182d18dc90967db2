package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.bean.SendCodeBean;
import com.selsarel.jihestock.androidproject.event.RxBus;
import com.selsarel.jihestock.androidproject.event2.BoolEvent;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.selsarel.jihestock.androidproject.util.ToastUtils;

import java.net.SocketTimeoutException;

import okhttp3.Call;

class CommentSendCallback implements PostRequester.RequestCallback {
    final CommentsSendActivity activity;

    CommentSendCallback(CommentsSendActivity activity) {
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
        SendCodeBean sendCodeBean = JsonUtils.fromJson(response, SendCodeBean.class);
        // On 200 it tells subscribers a comment was added and requests the COMMENT source type
        // with true; any other code shows the server's message. Timeouts toast, while other errors
        // and no network do nothing.
        if (sendCodeBean.getCode() == 200) {
            RxBus.getInstance().post(new BoolEvent(true));
            activity.requestSourceType("COMMENT", true);
        } else {
            ToastUtils.showToastNow(activity, sendCodeBean.getMessage());
        }
    }

    @Override
    public void onNoNetwork() {

    }
}
