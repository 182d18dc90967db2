/*
 * Handles the save-score reply for MainActivity. Code 200, with data whose isOk is true, shows the
 * gold-win dialog with the returned score. Any other reply and any request error call
 * onSaveScoreFailed, while no-network does nothing.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.bean.SaveSoreBean;
import com.selsarel.jihestock.androidproject.util.CommonUtils;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;

import okhttp3.Call;

class MainScoreCallback implements PostRequester.RequestCallback {
    final MainActivity activity;

    MainScoreCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.onSaveScoreFailed();

    }

    @Override
    public void onSuccess(String response, int id) {


        SaveSoreBean bean = JsonUtils.fromJson(response, SaveSoreBean.class);

        // The checks short-circuit left to right, so isOk is never called on null data. 6 is
        // passed unchanged to showGoldWinDialog.
        if (bean.getCode() == 200 && bean.getData() != null && bean.getData().isOk()) {

            CommonUtils.showGoldWinDialog(activity.context, 6, bean.getData().getScoreNum());

        } else {

            activity.onSaveScoreFailed();
        }
    }

    @Override
    public void onNoNetwork() {

    }
}
