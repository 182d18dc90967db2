package com.selsarel.jihestock.androidproject.fragment;

import rx.Observer;

/**
 * Sends message 0 to handler, which reloads the filter list, only when the parsed result is
 * true.
 */
class HandlerMessageSubscriber implements Observer<Boolean> {

    final OptionalPostCallback parent;

    HandlerMessageSubscriber(OptionalPostCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onNext(Boolean isRefresh) {
        sendRefresh(isRefresh);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable throwable) {

    }

    public void sendRefresh(Boolean isRefresh) {
        if (isRefresh)
            parent.fragment.handler.sendEmptyMessage(0);
    }
}
