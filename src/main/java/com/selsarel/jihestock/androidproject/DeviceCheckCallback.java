/*
 * Reads whether the user already has a device from a POST reply and caches it in the splash
 * activity's shared preferences under "isHaveUserDevice". Errors and no network leave the stored
 * value as it was.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.bean.IsHaveDevice;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;

import okhttp3.Call;

/** 查询并保存是否已有用户设备 */
class DeviceCheckCallback implements PostRequester.RequestCallback {
    final SplashActivity activity;

    DeviceCheckCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int state) {
    }

    @Override
    public void onSuccess(String response, int state) {
        IsHaveDevice isHaveDevice = JsonUtils.fromJson(response, IsHaveDevice.class);
        if (isHaveDevice.getCode() == 200) {
            // commit() writes synchronously; a non-200 reply skips the write entirely.
            activity.sharedPreferences.edit().putBoolean("isHaveUserDevice", isHaveDevice.isData()).commit();
        }
    }

    @Override
    public void onNoNetwork() {
    }
}
