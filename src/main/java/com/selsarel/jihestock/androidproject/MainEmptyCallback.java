/*
 * Request callback for MainActivity whose three methods are all empty, so a request sent with it
 * has its response, error and no-network outcomes ignored.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.util.PostRequester;

import okhttp3.Call;

class MainEmptyCallback implements PostRequester.RequestCallback {
    final MainActivity activity;

    MainEmptyCallback(MainActivity activity) {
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
