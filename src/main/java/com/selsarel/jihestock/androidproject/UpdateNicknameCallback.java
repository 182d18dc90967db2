/*
 * A MySettingActivity reply handler that parses the body as UpdateNicknameInfo and acts only on
 * code 200. Its follow-up goes through the activity's postSourceType, and it keeps no state of its
 * own.
 */
package com.selsarel.jihestock.androidproject;

import com.umeng.analytics.MobclickAgent;
import com.selsarel.jihestock.androidproject.bean.UpdateNicknameInfo;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;

import okhttp3.Call;

class UpdateNicknameCallback implements PostRequester.RequestCallback {
    final MySettingActivity activity;

    UpdateNicknameCallback(MySettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Errors are ignored, so a failed request gives the user no feedback from this class.
     */
    @Override
    public void onError(Call call, Exception e, int requestCode) {
    }

    /**
     * On code 200, reports the "UP_HEAD_PATH" reward and logs the header-image event. Other
     * codes and errors change nothing.
     */
    @Override
    public void onSuccess(String result, int requestCode) {
        UpdateNicknameInfo info = JsonUtils.fromJson(result, UpdateNicknameInfo.class);
        if(info.getCode() == 200) {
            // The source type is reported to the activity before the analytics event is logged.
            this.activity.postSourceType("UP_HEAD_PATH");
            MobclickAgent.onEvent(this.activity, "MineSettingHeaderImage");
        }

    }

    @Override
    public void onNoNetwork() {
    }
}
