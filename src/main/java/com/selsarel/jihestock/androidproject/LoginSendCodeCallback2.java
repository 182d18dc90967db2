/*
 * Handles the reply to LoginActivity's send-code request. The server message is shown as a toast.
 * Codes 102 and 112 start a 60-second countdown on obtainCodeText that ticks every second on a
 * gray background. Only 102 sets codeSent, which both login text watchers need before they change
 * the confirm button.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.bean.SendCodeBean;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.LogUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.selsarel.jihestock.androidproject.util.SmsCodeCountDownTimer;
import com.selsarel.jihestock.androidproject.util.ToastUtils;

import java.net.SocketTimeoutException;

import okhttp3.Call;

class LoginSendCodeCallback2 implements PostRequester.RequestCallback {
    final LoginActivity activity;

    LoginSendCodeCallback2(LoginActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onError(Call call, Exception e, int id) {
        // Only a socket timeout shows a message; any other exception is dropped silently.
        if (e instanceof SocketTimeoutException) {
            ToastUtils.showToastNow(activity, "请求超时");
        }

    }

    @Override
    public void onSuccess(String response, int id) {
        LogUtils.logError(response);
        SendCodeBean bean = JsonUtils.fromJson(response, SendCodeBean.class);
        // The message toast comes before the code check, so every parsed reply shows it whatever
        // its code.
        ToastUtils.showToastNow(activity, bean.getMessage());
        switch (bean.getCode()) {
            case 102:
                activity.codeSent = true;
                // falls through: both codes start the countdown
            case 112:


                // 60000 ms in steps of 1000 ms gives 60 ticks. A new timer is created for each
                // such reply.
                SmsCodeCountDownTimer timer = new SmsCodeCountDownTimer(activity, activity.obtainCodeText
                        , 60000, 1000);
                timer.setGrayBackground(true);
                timer.start();

                break;
        }
    }

    @Override
    public void onNoNetwork() {
        ToastUtils.showToastNow(activity, activity.getResources().getString(R.string.network_not_available));

    }
}
