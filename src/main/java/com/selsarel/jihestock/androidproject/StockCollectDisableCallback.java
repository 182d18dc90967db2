/*
 * Handles the reply to a stock-detail optional request for which failure means "not optional". A
 * timeout shows a toast; any error, non-200 code or missing network sets isOptional to false and
 * redraws the button; a 200 reply posts an optional change carrying true for this screen's type
 * and status.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.bean.SendCodeBean;
import com.selsarel.jihestock.androidproject.event.RxBus;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.selsarel.jihestock.androidproject.util.ToastUtils;

import java.net.SocketTimeoutException;

import okhttp3.Call;

/** 自选请求回调：失败时恢复为未自选 / 成功时发送事件 */
class StockCollectDisableCallback implements PostRequester.RequestCallback {
    final StockDetailActivity2 activity;

    StockCollectDisableCallback(StockDetailActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int state) {
        // Only a socket timeout gets a toast; the rollback below runs for every exception.
        if(e instanceof SocketTimeoutException){
            ToastUtils.showToastNow(activity.context,"请求超时");
        }
        activity.isOptional = false;
        activity.updateOptionalButton();
    }

    @Override
    public void onSuccess(String response, int state) {
        SendCodeBean bean = JsonUtils.fromJson(response, SendCodeBean.class);
        if (bean.getCode() != 200) {
            // The server's message is shown as is before the rollback.
            ToastUtils.showToastNow(activity.context, bean.getMessage());
            activity.isOptional = false;
            activity.updateOptionalButton();
        } else {
            // Only a 200 reply posts the event; every failure path posts nothing.
            RxBus.getInstance().postOptionalChange(activity.type, activity.status, true);
        }
    }

    @Override
    public void onNoNetwork() {
        // No network rolls back in the same way, without a toast.
        activity.isOptional = false;
        activity.updateOptionalButton();
    }
}
