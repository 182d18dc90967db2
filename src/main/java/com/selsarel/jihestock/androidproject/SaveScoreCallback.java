/*
 * On code 200 with non-null data whose ok flag is set, copies getScoreNum into
 * StockDetailActivity2's pendingShareText. Any other reply, an error or no network leaves
 * pendingShareText as it was.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.bean.SaveSoreBean;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;

import okhttp3.Call;

class SaveScoreCallback implements PostRequester.RequestCallback {
    final StockDetailActivity2 activity;

    SaveScoreCallback(StockDetailActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    @Override
    public void onSuccess(String response, int id) {
        SaveSoreBean saveScoreBean = JsonUtils.fromJson(response, SaveSoreBean.class);
        if (saveScoreBean.getCode() == 200) {
            if (saveScoreBean.getData() != null && saveScoreBean.getData().isOk()) {
                activity.pendingShareText = saveScoreBean.getData().getScoreNum();
            }
        }
    }

    @Override
    public void onNoNetwork() {
    }
}
