package com.selsarel.jihestock.androidproject.event;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Process-wide event bus keyed by event type. getInstance hands out one shared bus, but the public
 * constructor also allows separate instances.
 */
public class RxBus {

    private static volatile RxBus instance;
    /**
     * SerializedSubject lets post be called from several threads at once. The PublishSubject
     * delivers only events posted after a subscriber joins.
     */
    private final Subject<Object, Object> subject = new SerializedSubject<>(PublishSubject.create());

    /**
     * Double-checked locking. The volatile field makes sure other threads see the fully
     * constructed instance.
     */
    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public RxBus() {
    }

    public void post(Object o) {
        subject.onNext(o);
    }

    public <T> Observable<T> observe(final Class<T> eventClass) {
        // ofType keeps events that are instances of eventClass, so observing a supertype also
        // receives subclass events.
        return subject.ofType(eventClass);
    }

    public boolean hasObservers() {
        return subject.hasObservers();
    }

    /**
     * Tells the registered listeners, then drops the shared bus. The listeners stay registered.
     */
    public void reset() {
        for (AvatarListener listener : listeners) {
            listener.onReset();
        }
        instance = null;
    }

    // Listeners of watchlist changes and counts; static, so they outlive reset().
    private static final List<AvatarListener> listeners = new CopyOnWriteArrayList<>();

    public void register(AvatarListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(AvatarListener listener) {
        listeners.remove(listener);
    }

    public void postOptionalChange(String marketType, int position, boolean followed) {
        for (AvatarListener listener : listeners) {
            listener.onOptionalChanged(marketType, position, followed);
        }
    }

    public void post(int count, String type) {
        for (AvatarListener listener : listeners) {
            listener.onCountChanged(count, type);
        }
    }

    // Sticky events implementation

    private final Map<Class<?>, Object> stickyEvents = new ConcurrentHashMap<>();

    /**
     * Caches the event as the latest sticky event of its class, then posts it.
     */
    public void postSticky(Object o) {
        // The event is cached before it is posted, so an observeSticky built after this call finds
        // it. The key is the event's runtime class: a later event of the same class replaces the
        // earlier one, and a lookup by supertype misses it.
        synchronized (stickyEvents) {
            stickyEvents.put(o.getClass(), o);
        }
        post(o);
    }

    /**
     * Observes events of the given type; a cached sticky event of that type, if any, is emitted too.
     */
    public <T> Observable<T> observeSticky(final Class<T> eventClass) {
        synchronized (stickyEvents) {
            Observable<T> observable = subject.ofType(eventClass);
            final Object event = stickyEvents.get(eventClass);

            if (event != null) {
                // The cached value is captured now. Every subscriber of this observable gets that
                // value plus live events, even if the cache changes later.
                return observable.mergeWith(Observable.create(new StickyEmitter(this, eventClass, event)));
            } else {
                return observable;
            }
        }
    }

    /**
     * Just take a cached event of the specified type (if available) or null
     */
    public <T> T getSticky(Class<T> eventClass) {
        synchronized (stickyEvents) {
            return eventClass.cast(stickyEvents.get(eventClass));
        }
    }

    public <T> T removeSticky(Class<T> eventClass) {
        synchronized (stickyEvents) {
            return eventClass.cast(stickyEvents.remove(eventClass));
        }
    }

    /**
     * Remove all existing cached events from the pool
     */
    public void clearSticky() {
        synchronized (stickyEvents) {
            stickyEvents.clear();
        }
    }

}
