/*
 * Hands a successful response to LoginHomeParser on a new thread, so JSON parsing and database
 * writes stay off the calling thread. Errors and no network are ignored.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.util.PostRequester;

import okhttp3.Call;

class LoginResponseCallback implements PostRequester.RequestCallback {
    final UserCentreActivity activity;

    LoginResponseCallback(UserCentreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    @Override
    public void onSuccess(String response, int id) {
        new Thread(new LoginHomeParser(this, response)).start();
    }

    @Override
    public void onNoNetwork() {

    }
}
