/*
 * Handles the reply to adding the fund to the watchlist. Every failure path (error, non-200 code,
 * no network) sets the activity's isOptional to false and refreshes its optional view. Success
 * only posts an optional-change event with true for the activity's type and status.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.bean.SendCodeBean;
import com.selsarel.jihestock.androidproject.event.RxBus;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.selsarel.jihestock.androidproject.util.ToastUtils;

import java.net.SocketTimeoutException;

import okhttp3.Call;

/** 加入自选请求回调：失败时恢复为未自选 / 成功时发送事件 */
class FundSendCodeUnlockCallback implements PostRequester.RequestCallback {
    final FundDetailActivity activity;

    FundSendCodeUnlockCallback(FundDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Only a timeout gets a toast; other exceptions reset the state without a message.
        if (e instanceof SocketTimeoutException) {
            ToastUtils.showToastNow(activity.context, "请求超时");
        }
        activity.isOptional = false;
        activity.updateOptionalState();
    }

    @Override
    public void onSuccess(String response, int id) {
        SendCodeBean bean = JsonUtils.fromJson(response, SendCodeBean.class);
        // A non-200 code shows the server message and resets the state just like an error.
        if (bean.getCode() != 200) {
            ToastUtils.showToastNow(activity.context, bean.getMessage());
            activity.isOptional = false;
            activity.updateOptionalState();
        } else {
            RxBus.getInstance().postOptionalChange(activity.type, activity.status, true);
        }
    }

    @Override
    public void onNoNetwork() {
        activity.isOptional = false;
        activity.updateOptionalState();
    }
}
