/*
 * Handles the register or login reply for MainActivity. On code 200 it saves the first cookie the
 * OkHttp cookie jar holds for AppConfig.loginUrl. It then replaces all stored User rows with the
 * returned user and starts that user's avatar download. Finally it calls onLoginSuccess. Any other
 * code, error or no-network does nothing.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.bean.PhoneRegisterBean;
import com.selsarel.jihestock.androidproject.bean.User;
import com.selsarel.jihestock.androidproject.database.DaoUtils;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.LogUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.HttpUrl;

class MainRegisterCallback implements PostRequester.RequestCallback {
    final MainActivity activity;

    MainRegisterCallback(MainActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onError(Call call, Exception e, int id) {

    }

    @Override
    public void onSuccess(String response, int id) {

        PhoneRegisterBean bean = JsonUtils.fromJson(response, PhoneRegisterBean.class);
        if (bean.getCode() == 200) {
            // The cookie comes from the client's cookie jar for the login URL, not from the
            // response body.
            List<Cookie> list = OkHttpUtils.getInstance().getOkHttpClient().cookieJar().loadForRequest(HttpUrl.parse(AppConfig.loginUrl));

            if (list != null && list.size() > 0) {
                Cookie cookie = list.get(0);
                // log only the cookie name, never its session value
                LogUtils.logError(cookie.name());
                // Only the first cookie is kept, stored under the key "cookie". commit writes
                // synchronously before the user is saved.
                activity.sharedPreferences.edit().putString("cookie", cookie.toString()).commit();
            }
            if (bean.getData() != null) {

                // Deleting all User rows before the save leaves the returned user as the only one
                // stored.
                DaoUtils.deleteAll(activity.context, User.class);
                DaoUtils.save(activity.context, bean.getData());
                activity.downloadHeader(bean.getData().getHeadPath());
            }


            // onLoginSuccess runs on every 200 reply, including one whose data is null.
            activity.onLoginSuccess();

        }
    }

    @Override
    public void onNoNetwork() {

    }
}
