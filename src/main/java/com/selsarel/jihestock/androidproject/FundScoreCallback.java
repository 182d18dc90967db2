/*
 * Handles the reply to a share report from the fund detail screen. The reward is stored in the
 * activity's pendingShareText for the share result to show later.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.bean.SaveSoreBean;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;

import okhttp3.Call;

/** 分享记录上报回调：成功时记下奖励的金币数，分享结果回来时显示 */
class FundScoreCallback implements PostRequester.RequestCallback {
    final FundDetailActivity activity;

    FundScoreCallback(FundDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    @Override
    public void onSuccess(String response, int id) {
        SaveSoreBean bean = JsonUtils.fromJson(response, SaveSoreBean.class);
        // All three checks must pass; any other reply, an error or a missing network leaves
        // pendingShareText unchanged.
        if (bean.getCode() == 200 && bean.getData() != null && bean.getData().isOk()) {
            activity.pendingShareText = bean.getData().getScoreNum();
        }
    }

    @Override
    public void onNoNetwork() {
    }
}
