/*
 * Handles the phone-code login reply, and through its subclass the WeChat one. On code 200 with a
 * user, it writes session state to shared preferences and replaces the stored user. It then asks
 * the activity to register the device, submit recommended stocks, download the avatar if there is
 * one, and report the REGISTER source type. Errors only show a toast.
 */
package com.selsarel.jihestock.androidproject;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.selsarel.jihestock.androidproject.bean.PhoneRegisterBean;
import com.selsarel.jihestock.androidproject.bean.User;
import com.selsarel.jihestock.androidproject.database.DaoUtils;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.selsarel.jihestock.androidproject.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.net.SocketTimeoutException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * 短信验证码登录/注册的结果：200 时保存会话 cookie、令牌和用户，然后登记设备、上传游客自选、
 * 下载头像，最后领取登录金币（LoginFinishCallback 带着 201 关闭登录页）。其他码只提示服务器消息。
 */
class PhoneLoginCallback implements PostRequester.RequestCallback {
    final LoginActivity activity;

    PhoneLoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // A timeout and any other error show different toasts; nothing is stored in either case.
        if (e instanceof SocketTimeoutException) {
            ToastUtils.showToastNow(activity, "请求超时");
        } else {
            ToastUtils.showToastNow(activity, "请求失败");
        }
    }

    @Override
    public void onSuccess(String response, int id) {
        PhoneRegisterBean bean = JsonUtils.fromJson(response, PhoneRegisterBean.class);
        // Missing data is handled like a failure code, so even with code 200 only the server
        // message is shown.
        if (bean.getCode() != 200 || bean.getData() == null) {
            ToastUtils.showToastNow(activity, bean.getMessage());
            return;
        }
        User user = bean.getData();
        // All preference writes go through one editor and are committed together.
        SharedPreferences.Editor editor = activity.sharedPreferences.edit();
        // The session cookie set by the login reply is kept for the web pages.
        List<Cookie> cookies = OkHttpUtils.getInstance().getOkHttpClient().cookieJar().loadForRequest(HttpUrl.parse(AppConfig.loginUrl));
        // Only the first cookie kept for the login URL is saved, in its toString form; if there is
        // none, the earlier COOKIE_KEY value stays.
        if (cookies != null && cookies.size() > 0) {
            editor.putString(AppConfig.COOKIE_KEY, cookies.get(0).toString());
        }
        editor.putBoolean(LoginActivity.KEY_IS_LOGIN, true);
        editor.putString(AppConfig.ACCESS_TOKEN_KEY, user.getToken());
        // Risk fields are written only when the risk level name is non-empty; otherwise any
        // earlier risk keys are left as they were.
        if (!TextUtils.isEmpty(user.getRiskLevelName())) {
            editor.putBoolean(AppConfig.IS_RISKED_KEY, true);
            editor.putString(AppConfig.RISK_LEVEL_KEY, String.valueOf(user.getRiskLevel()));
            editor.putString(AppConfig.RISK_LEVEL_NAME_KEY, user.getRiskLevelName());
            editor.putString(AppConfig.MOMENT_RISK_LEVEL_KEY, String.valueOf(user.getMomentRiskLevel()));
            editor.putString(AppConfig.MOMENT_RISK_LEVEL_NAME_KEY, user.getMomentRiskLevelName());
        }
        // commit writes synchronously, so the token and login flag are saved before the follow-up
        // requests below start.
        editor.commit();
        // Deleting first leaves this user as the only stored User.
        DaoUtils.deleteAll(activity, User.class);
        DaoUtils.save(activity, user);
        // The follow-up calls run in this order; the avatar download is skipped when headPath is
        // null or empty.
        activity.loginByDevice();
        activity.submitRecommendStocks();
        if (!TextUtils.isEmpty(user.getHeadPath())) {
            activity.downloadHeader(user.getHeadPath());
        }
        activity.reportSourceType("REGISTER");
    }

    @Override
    public void onNoNetwork() {
    }
}
