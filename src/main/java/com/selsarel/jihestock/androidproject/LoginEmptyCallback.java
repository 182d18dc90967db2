/*
 * All three callback methods are empty, so errors and a missing network are dropped just like the
 * reply, and the login screen is left unchanged.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.util.PostRequester;

import okhttp3.Call;

/**
 * The device registration reply is ignored.
 */
class LoginEmptyCallback implements PostRequester.RequestCallback {
    final LoginActivity activity;

    LoginEmptyCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    @Override
    public void onSuccess(String response, int id) {
    }

    @Override
    public void onNoNetwork() {
    }
}
