/*
 * Completes a nickname change. When the server answers code 200, it records an analytics event,
 * puts the new nickname into the activity's intent, returns that intent with REQUEST_CODE_NICK as
 * the result code and closes the screen. Any other code, an error or a missing network leaves the
 * screen open.
 */
package com.selsarel.jihestock.androidproject;

import com.umeng.analytics.MobclickAgent;
import com.selsarel.jihestock.androidproject.bean.UpdateNicknameInfo;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;

import okhttp3.Call;

class ModifyNickCallback implements PostRequester.RequestCallback
{
    final ModifyNickActivity activity;
    
    ModifyNickCallback(final ModifyNickActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onError(final Call call, final Exception ex, final int n) {
    }
    
    @Override
    public void onSuccess(final String s, final int n) {
        if (JsonUtils.fromJson(s, UpdateNicknameInfo.class).getCode() == 200) {
            MobclickAgent.onEvent(this.activity, "MineSettingNickName");
            // The nickname is read from the activity when the response arrives, so it is whatever
            // value the activity holds at that moment.
            this.activity.intent.putExtra("nickname", this.activity.nickname);
            this.activity.setResult(ModifyNickActivity.REQUEST_CODE_NICK, this.activity.intent);
            this.activity.finish();
        }
    }
    
    @Override
    public void onNoNetwork() {
    }
}
