/*
 * Handles the stock list response. The mapper parses and stores it on a background thread, and the
 * subscriber runs on the main thread and notifies the activity's handler when storing succeeded.
 */
package com.selsarel.jihestock.androidproject;

import okhttp3.Call;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import com.selsarel.jihestock.androidproject.util.PostRequester;

/**
 * Parses and stores the stock response off the main thread, then notifies the activity.
 */
class StockRequestCallback implements PostRequester.RequestCallback {

    final MainActivity2 activity;

    StockRequestCallback(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // no-op
    }

    @Override
    public void onSuccess(String response, int id) {

        // Because subscribeOn comes after map, the parsing and saving run on the io scheduler.
        // observeOn moves the result to the main thread before the subscriber sees it, so the
        // handler message is sent from there.
        Observable.just(response)
                .map(new LoginResultMapper(this, response))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoginResultSubscriber(this));
    }

    @Override
    public void onNoNetwork() {
        // no-op
    }
}
