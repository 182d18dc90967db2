package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.bean.SendCodeBean;
import com.selsarel.jihestock.androidproject.event.RxBus;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;

import java.net.SocketTimeoutException;

import okhttp3.Call;

/**
 * On code 200, posts the activity's current count with the phone string through RxBus.
 * Errors and other codes post nothing.
 */
class SendCodeCallback implements PostRequester.RequestCallback
{
    final MessagePageActivity activity;
    final String phone;
    
    SendCodeCallback(final MessagePageActivity activity, final String phone) {
        this.activity = activity;
        this.phone = phone;
    }
    
    @Override
    public void onError(final Call call, final Exception ex, final int n) {
        if (ex instanceof SocketTimeoutException) {
        }
    }
    
    @Override
    public void onSuccess(final String s, final int n) {
        if (JsonUtils.fromJson(s, SendCodeBean.class).getCode() == 200) {
            // count is read when the response arrives, not when the request was sent.
            RxBus.getInstance().post(this.activity.count, this.phone);
        }
    }
    
    @Override
    public void onNoNetwork() {
    }
}
