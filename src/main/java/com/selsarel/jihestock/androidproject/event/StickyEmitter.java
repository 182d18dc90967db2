/*
 * Replays one cached sticky value: call takes the raw subscriber from Observable.create, and emit
 * passes it the value cast to the stored class, without completing.
 */
package com.selsarel.jihestock.androidproject.event;

import rx.Observable;
import rx.Subscriber;

class StickyEmitter implements Observable.OnSubscribe {

    final RxBus bus;
    final Class clazz;
    final Object value;

    StickyEmitter(RxBus bus, Class clazz, Object value) {
        this.bus = bus;
        this.clazz = clazz;
        this.value = value;
    }

    @Override
    public void call(Object o) {
        emit((Subscriber) o);
    }

    public void emit(Subscriber subscriber) {
        subscriber.onNext(clazz.cast(value));
    }

}
