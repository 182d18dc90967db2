/*
 * Stores the score number from a score reply into CommentsActivity.lastShareText, but only when
 * the reply has code 200, non-null data and isOk is true. In every other case, including errors
 * and no network, the field keeps its previous value.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.bean.SaveSoreBean;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;

import okhttp3.Call;

class CommentsScoreCallback implements PostRequester.RequestCallback {
    final CommentsActivity activity;

    CommentsScoreCallback(CommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    @Override
    public void onSuccess(String response, int id) {
        SaveSoreBean saveSoreCode = JsonUtils.fromJson(response, SaveSoreBean.class);
        if (saveSoreCode.getCode() == 200 && saveSoreCode.getData() != null && saveSoreCode.getData().isOk()) {
            activity.lastShareText = saveSoreCode.getData().getScoreNum();
        }
    }

    @Override
    public void onNoNetwork() {

    }

}
