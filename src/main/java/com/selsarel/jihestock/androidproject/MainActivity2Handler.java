/*
 * Main-thread Handler for MainActivity2. Message 0 starts the two-stage stock load: isLogin is
 * mapped through FilterStocksMapper on io, then delivered to FilterStocksSubscriber on the main
 * thread. Message 1 clears backPressed.
 */
package com.selsarel.jihestock.androidproject;

import android.os.Handler;
import android.os.Message;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class MainActivity2Handler extends Handler {
    final MainActivity2 activity;

    MainActivity2Handler(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 0:

                // isLogin is read when the message is handled, not when it was sent.
                Observable.just(activity.isLogin)
                        .map(new FilterStocksMapper(this))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new FilterStocksSubscriber(this));
                break;
            case 1:
                activity.backPressed = false;
                break;
            default:
                break;

        }
        super.handleMessage(msg);

    }
}
