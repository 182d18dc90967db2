/*
 * Handles the reply to a bind request made from MySettingActivity. It parses the body as a
 * SendCodeBean and always shows its message. On code 200 it marks the activity's user as bound,
 * stores the uid given at construction, saves the user through DaoUtils and switches weixinText to
 * the bounded string.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.bean.SendCodeBean;
import com.selsarel.jihestock.androidproject.database.DaoUtils;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.selsarel.jihestock.androidproject.util.ToastUtils;

import java.net.SocketTimeoutException;

import okhttp3.Call;

class BindWeixinCallback implements PostRequester.RequestCallback {
    final MySettingActivity activity;
    final String uid;

    BindWeixinCallback(MySettingActivity activity, String uid) {
        this.activity = activity;
        this.uid = uid;
    }

    @Override
    public void onError(Call call, Exception e, int requestCode) {
        // Only socket timeouts show a toast; any other failure passes with no feedback.
        if(e instanceof SocketTimeoutException) {
            ToastUtils.showToastNow(this.activity, "请求超时");
        }

    }

    @Override
    public void onSuccess(String result, int requestCode) {
        SendCodeBean info = JsonUtils.fromJson(result, SendCodeBean.class);
        // The message is shown before the code is checked, so a failed bind still tells the user
        // why.
        ToastUtils.showToastNow(this.activity, info.getMessage());
        if(info.getCode() == 200) {
            this.activity.user.setBindWeiXin(true);
            // The uid comes from the constructor, not from the reply, so whoever builds this
            // callback sets what gets stored.
            this.activity.user.setWeiXinUid(this.uid);
            // Saving runs after both setters, so the bound flag and the uid are written together.
            DaoUtils.save(this.activity, this.activity.user);
            this.activity.weixinText.setText(this.activity.getResources().getString(R.string.bounded));
        }

    }

    @Override
    public void onNoNetwork() {
    }
}
