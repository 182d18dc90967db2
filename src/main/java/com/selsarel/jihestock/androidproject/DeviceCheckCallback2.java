/*
 * Applies the server's answer about whether the strategy in StockStrategyDetailActivity is already
 * followed. On a 200 reply, the boolean data becomes the activity's focused flag and the follow
 * button is redrawn. Errors, a missing network and other codes leave both unchanged.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.bean.IsHaveDevice;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;

import okhttp3.Call;

class DeviceCheckCallback2 implements PostRequester.RequestCallback {
    final StockStrategyDetailActivity activity;

    DeviceCheckCallback2(StockStrategyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    @Override
    public void onSuccess(String response, int id) {
        IsHaveDevice isHaveDevice = JsonUtils.fromJson(response, IsHaveDevice.class);
        if (isHaveDevice.getCode() == 200) {
            activity.focused = isHaveDevice.isData();
            activity.updateFocusButton();
        }
    }

    @Override
    public void onNoNetwork() {
    }
}
