/*
 * After a profile update in MySettingActivity, shows a gold reward dialog when the server reports
 * the update earned points. type names the update: "UPDATE_NICK_NAME" shows dialog kind 1 and
 * "UP_HEAD_PATH" shows kind 2, each with the returned score. Any other type, a non-200 code,
 * missing data or isOk false shows nothing.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.bean.SaveSoreBean;
import com.selsarel.jihestock.androidproject.util.CommonUtils;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester.RequestCallback;

import okhttp3.Call;

class ScoreUpdateCallback implements RequestCallback {
    final MySettingActivity activity;
    final String type;

    ScoreUpdateCallback(MySettingActivity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    @Override
    public void onSuccess(String response, int id) {
        SaveSoreBean scoreBean = JsonUtils.fromJson(response,
                SaveSoreBean.class);
        if (scoreBean.getCode() == 200) {
            // getData is null-checked before isOk is read, so a 200 reply without data is skipped.
            if (scoreBean.getData() != null && scoreBean.getData().isOk()) {
                if ("UPDATE_NICK_NAME".equals(type)) {
                    CommonUtils.showGoldWinDialog(activity, 1,
                            scoreBean.getData().getScoreNum());
                } else if ("UP_HEAD_PATH".equals(type)) {
                    CommonUtils.showGoldWinDialog(activity, 2,
                            scoreBean.getData().getScoreNum());
                }
            }
        }
    }

    @Override
    public void onNoNetwork() {
    }
}
