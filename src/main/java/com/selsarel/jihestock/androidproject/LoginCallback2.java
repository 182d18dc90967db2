/*
 * On a successful reply, passes the raw response to LoginDataRunnable on a new thread, so parsing
 * and database writes run off the calling thread. Errors and a missing network are ignored.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.util.PostRequester;

import okhttp3.Call;

class LoginCallback2 implements PostRequester.RequestCallback {
    final StockStrategyDetailActivity activity;

    LoginCallback2(StockStrategyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    @Override
    public void onSuccess(String response, int id) {
        new Thread(new LoginDataRunnable(this, response)).start();
    }

    @Override
    public void onNoNetwork() {

    }
}
