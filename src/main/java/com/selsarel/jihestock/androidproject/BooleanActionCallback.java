/*
 * Adapts an RxJava Action1 to UpdateDialogClickListener2. Each emitted value is cast to Boolean
 * and passed to onPermissionResult, so a permission answer reaches the listener.
 */
package com.selsarel.jihestock.androidproject;

import rx.functions.Action1;

final class BooleanActionCallback implements Action1
{
    private final UpdateDialogClickListener2 listener;
    
    private BooleanActionCallback(final UpdateDialogClickListener2 listener) {
        this.listener = listener;
    }
    
    /**
     * Factory that wraps the listener, since the constructor is private.
     */
    public static Action1 of(final UpdateDialogClickListener2 listener) {
        return new BooleanActionCallback(listener);
    }
    
    private static Action1 create(final UpdateDialogClickListener2 listener) {
        return new BooleanActionCallback(listener);
    }
    
    @Override
    public void call(final Object o) {
        // A value that is not a Boolean throws ClassCastException here.
        this.listener.onPermissionResult((Boolean)o);
    }
}
