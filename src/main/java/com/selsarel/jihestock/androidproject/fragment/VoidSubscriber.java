/*
 * Observer at the end of the portrait parse chain. handleResult and onNext do nothing with the
 * null value, and completion and errors are dropped.
 */
package com.selsarel.jihestock.androidproject.fragment;

import rx.Observer;

class VoidSubscriber implements Observer<Void> {
    final KLineCallback callback;

    VoidSubscriber(KLineCallback kLineCallback){
        this.callback = kLineCallback;
    }

    public void handleResult(Void aVoid){ }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e){

    }

    @Override
    public void onNext(Void aVoid){

        this.handleResult(aVoid);
    }

}
