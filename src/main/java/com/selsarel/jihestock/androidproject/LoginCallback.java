/*
 * Completes a login request. A response with code 200 saves the client's session cookie to
 * preferences and replaces the stored user with the returned one. It then starts the download of
 * that user's avatar.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.bean.PhoneRegisterBean;
import com.selsarel.jihestock.androidproject.bean.User;
import com.selsarel.jihestock.androidproject.database.DaoUtils;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Stores the session cookie and the user after a successful login, then loads the avatar.
 */
class LoginCallback implements PostRequester.RequestCallback {

    final MainActivity2 activity;

    LoginCallback(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // no-op
    }

    @Override
    public void onSuccess(String response, int id) {
        PhoneRegisterBean phoneRegisterBean = JsonUtils.fromJson(response, PhoneRegisterBean.class);
        if (phoneRegisterBean.getCode() == 200) {
            // The cookies are the ones the OkHttp cookie jar would send to loginUrl. Only the
            // first one is kept, as its toString form, under the "cookie" key.
            List<Cookie> cookieList = OkHttpUtils.getInstance().getOkHttpClient().cookieJar().loadForRequest(HttpUrl.parse(AppConfig.loginUrl));
            if (cookieList != null && cookieList.size() > 0) {
                Cookie cookie = cookieList.get(0);
                activity.sharedPreferences.edit().putString("cookie", cookie.toString()).commit();
            }
            if (phoneRegisterBean.getData() != null) {
                // Stored User records are cleared before the new user is saved. The avatar
                // download then uses the head path from the same returned user.
                DaoUtils.deleteAll(activity.context, User.class);
                DaoUtils.save(activity.context, phoneRegisterBean.getData());
                activity.downloadHeader(phoneRegisterBean.getData().getHeadPath());
            }
        }
    }

    @Override
    public void onNoNetwork() {
        // no-op
    }
}
