/*
 * Keeps one shared list of UserInfoListener objects and calls each of them in turn when
 * updateHeader or updateNickName runs. register ignores a listener that is already present, so
 * each listener is called once per update.
 */
package com.selsarel.jihestock.androidproject.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the registered screens that the user's avatar or nickname changed.
 */
public class LoginStateBus {
    private static final LoginStateBus instance = new LoginStateBus();
    /**
     * CopyOnWriteArrayList lets a listener unregister during a notification loop without a
     * ConcurrentModificationException; the loop keeps iterating the snapshot it started with.
     */
    private final List<UserInfoListener> listeners = new CopyOnWriteArrayList<>();

    public static LoginStateBus getInstance() {
        return instance;
    }

    public void register(UserInfoListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(UserInfoListener listener) {
        listeners.remove(listener);
    }

    public void updateHeader() {
        for (UserInfoListener listener : listeners) {
            listener.onHeaderChanged();
        }
    }

    public void updateNickName(String nickName) {
        for (UserInfoListener listener : listeners) {
            listener.onNickNameChanged(nickName);
        }
    }
}
