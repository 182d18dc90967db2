/*
 * Handles the login prompt request for MainOptionalFragment: a successful response is parsed into
 * LoginCustomBean and, on code 200 with show enabled, the footer view gets a login button.
 */
package com.selsarel.jihestock.androidproject.fragment;

import com.selsarel.jihestock.androidproject.bean.LoginCustomBean;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;

import okhttp3.Call;

/**
 * 自选列表中请求登录信息的回调
 */
class LoginInfoCallback implements PostRequester.RequestCallback {

    final MainOptionalFragment fragment;

    LoginInfoCallback(MainOptionalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    @Override
    public void onSuccess(String response, int id) {
        LoginCustomBean result = JsonUtils.fromJson(response, LoginCustomBean.class);
        // Any code other than 200 leaves loginCustom and the footer untouched, and onError and
        // onNoNetwork do nothing at all.
        if (result.getCode() == 200) {
            fragment.loginCustom = result.getData();
            // getData() may be null; it is still stored in loginCustom, but the footer update is
            // skipped.
            if (fragment.loginCustom != null && fragment.loginCustom.isShow()) {
                fragment.stockFooterView.showLoginButton(fragment.loginCustom.getButtonName(), fragment.loginCustom.getSpeak());
            }
        }
    }

    @Override
    public void onNoNetwork() {

    }
}
