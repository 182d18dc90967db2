/*
 * Observer at the end of the landscape parse chain. It does nothing with the null results, with
 * completion or with errors.
 */
package com.selsarel.jihestock.androidproject.fragment;

import rx.Observer;

class KLandSubscriber implements Observer<Void> {
    final KLandCallback callback;

    KLandSubscriber(KLandCallback kLandCallback){
        this.callback = kLandCallback;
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
