package com.selsarel.jihestock.androidproject.event;

import rx.Subscriber;

/**
 * An Rx subscriber that hands each event to onEvent; errors end the subscription.
 */
public abstract class BaseSubscriber<T> extends Subscriber<T> {
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
    }

    @Override
    public void onNext(T t) {
        onEvent(t);
    }

    protected abstract void onEvent(T event);
}
