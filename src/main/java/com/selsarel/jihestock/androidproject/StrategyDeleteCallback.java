/*
 * Reports the result of deleting a strategy in MyStrategyActivity. Success shows nothing, and any
 * code other than 200 shows only a delete-failed toast, leaving the list as it is. A socket
 * timeout shows a timeout toast.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.bean.SendCodeBean;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester.RequestCallback;
import com.selsarel.jihestock.androidproject.util.ToastUtils;

import java.net.SocketTimeoutException;

import okhttp3.Call;

class StrategyDeleteCallback implements RequestCallback {
    final MyStrategyActivity activity;

    StrategyDeleteCallback(MyStrategyActivity activity) {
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
        SendCodeBean bean = JsonUtils.fromJson(response, SendCodeBean.class);
        if (bean.getCode() != 200) {
            ToastUtils.showToastNow(activity.context,
                    activity.getResources().getString(R.string.delete_no));
        }
    }

    @Override
    public void onNoNetwork() {
    }
}
