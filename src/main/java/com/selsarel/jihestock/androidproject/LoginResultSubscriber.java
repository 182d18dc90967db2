package com.selsarel.jihestock.androidproject;

import rx.Observer;

/**
 * Observer that tells the activity's handler when the stock data was stored.
 */
class LoginResultSubscriber implements Observer {

    final StockRequestCallback parent;

    LoginResultSubscriber(StockRequestCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onNext(Object o) {
        // The mapper always returns a Boolean, so this cast holds.
        Boolean loginResult = (Boolean) o;
        onLoginResult(loginResult);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    /**
     * Sends message 0 to the activity's handler on success.
     */
    public void onLoginResult(Boolean loginResult) {
        // A false result sends nothing, so the handler hears only about stored data.
        if (loginResult) {
            parent.activity.handler.sendEmptyMessage(0);
        }
    }
}
