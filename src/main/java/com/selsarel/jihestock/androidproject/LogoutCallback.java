/*
 * On a 200 reply to the logout request it clears local state. It deletes the database and every
 * shared preference, writes three preference keys back, resets RxBus, and deletes
 * AppConfig.storageRoot when it exists. It then returns REQUEST_OTHER with the activity's own
 * intent and finishes MySettingActivity. Any other code shows the server's message.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.bean.SendCodeBean;
import com.selsarel.jihestock.androidproject.event.RxBus;
import com.selsarel.jihestock.androidproject.database.DatabaseHelper;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.CommonUtils;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.selsarel.jihestock.androidproject.util.ToastUtils;

import java.io.File;
import java.net.SocketTimeoutException;

import okhttp3.Call;

class LogoutCallback implements PostRequester.RequestCallback {
    final MySettingActivity activity;

    LogoutCallback(MySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int requestCode) {
        if(e instanceof SocketTimeoutException) {
            ToastUtils.showToastNow(this.activity, "请求超时");
        }

    }

    @Override
    public void onSuccess(String result, int requestCode) {
        SendCodeBean info = JsonUtils.fromJson(result, SendCodeBean.class);
        if(info.getCode() == 200) {
            DatabaseHelper.getInstance(this.activity).deleteDatabase();
            // The clear must come first: the three puts after it are each committed on their own,
            // and doing them in the other order would wipe them too.
            this.activity.sharedPreferences.edit().clear().commit();
            this.activity.sharedPreferences.edit().putBoolean("IsFirst", true).commit();
            this.activity.sharedPreferences.edit().putBoolean("isHaveUserDevice", true).commit();
            // MiAlias is set again from the device id that CommonUtils derives from the
            // application context.
            this.activity.sharedPreferences.edit().putString("MiAlias", CommonUtils.getDeviceId(this.activity.getApplicationContext())).commit();
            RxBus.getInstance().reset();
            File files = new File(AppConfig.storageRoot);
            // The directory is deleted only if it exists; the activity's deleteRecursive does the
            // removing.
            if(files.exists()) {
                this.activity.deleteRecursive(files);
            }

            // The result is set before finish so that the screen that started this one receives
            // it.
            this.activity.setResult(MySettingActivity.REQUEST_OTHER, this.activity.getIntent());
            this.activity.finish();
        } else {
            ToastUtils.showToastNow(this.activity, info.getMessage());
        }

    }

    @Override
    public void onNoNetwork() {
    }
}
