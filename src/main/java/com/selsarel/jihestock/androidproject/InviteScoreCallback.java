package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.bean.SaveSoreBean;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;

import okhttp3.Call;

/**
 * Reply to the share report of the invite screen: a granted reward is kept in pendingShareText,
 * which the share result listener shows.
 */
class InviteScoreCallback implements PostRequester.RequestCallback {
    final InviteFriendActivity activity;

    InviteScoreCallback(InviteFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    @Override
    public void onSuccess(String response, int id) {
        SaveSoreBean bean = JsonUtils.fromJson(response, SaveSoreBean.class);
        // pendingShareText is set only when data exists and reports ok; errors and other codes
        // leave it unchanged.
        if (bean.getCode() == 200 && bean.getData() != null && bean.getData().isOk()) {
            activity.pendingShareText = bean.getData().getScoreNum();
        }
    }

    @Override
    public void onNoNetwork() {
    }
}
