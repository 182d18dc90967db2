/*
 * Handles the server's reply to an unfollow request from StockStrategyDetailActivity, mirroring
 * AddAttentionCallback. An error, no network, or any code other than 200 sets the activity's
 * focused flag back to true and redraws the button. A 200 reply only shows the cancel-success
 * toast.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.bean.SendCodeBean;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.selsarel.jihestock.androidproject.util.ToastUtils;

import okhttp3.Call;

class CancelAttentionCallback implements PostRequester.RequestCallback {
    final StockStrategyDetailActivity activity;

    CancelAttentionCallback(StockStrategyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.focused = true;
        activity.updateFocusButton();
    }

    @Override
    public void onSuccess(String response, int id) {
        // Only the code field of the parsed SendCodeBean decides the outcome; the rest of the
        // reply is not read.
        SendCodeBean authCodeBean = JsonUtils.fromJson(response, SendCodeBean.class);
        if (authCodeBean.getCode() == 200) {
            ToastUtils.showToastNow(activity.context, activity.context.getResources().
                    getString(R.string.cancel_attention_success));
        } else {
            activity.focused = true;
            activity.updateFocusButton();
        }
    }

    @Override
    public void onNoNetwork() {
        activity.focused = true;
        activity.updateFocusButton();
    }
}
