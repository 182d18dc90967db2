/*
 * Shows the user's gold on UserCentreActivity after a 200 reply. The data value, prefixed with a
 * space, is inserted into the gold_win_my format string and set on tvGold, and then highlightGold
 * runs. Other codes, errors and timeouts change nothing.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.bean.SendCodeBean;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;

import java.net.SocketTimeoutException;

import okhttp3.Call;

class GoldCallback implements PostRequester.RequestCallback {
    final UserCentreActivity activity;

    GoldCallback(UserCentreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (e instanceof SocketTimeoutException) {
        }
    }

    @Override
    public void onSuccess(String response, int id) {
        SendCodeBean sendCodeBean = JsonUtils.fromJson(response, SendCodeBean.class);
        if (sendCodeBean.getCode() == 200) {
            activity.tvGold.setText(String.format(activity.getResources().getString(R.string.gold_win_my), " " + sendCodeBean.getData()));
            activity.highlightGold();
        }
    }

    @Override
    public void onNoNetwork() {
    }
}
