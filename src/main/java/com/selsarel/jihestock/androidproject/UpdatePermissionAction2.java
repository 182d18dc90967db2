/*
 * Bridges an RxJava Action1 to UpdateDownloadClickListener. Each emitted value is cast to Boolean
 * and passed to onPermissionResult, so the permission answer decides whether the download service
 * starts.
 */
package com.selsarel.jihestock.androidproject;

import rx.functions.Action1;

final class UpdatePermissionAction2 implements Action1
{
    private final UpdateDownloadClickListener listener;
    
    private UpdatePermissionAction2(final UpdateDownloadClickListener listener) {
        this.listener = listener;
    }
    
    /**
     * Factory that the click listener passes to subscribe on the permission request.
     */
    public static Action1 of(final UpdateDownloadClickListener updateDownloadClickListener) {
        return new UpdatePermissionAction2(updateDownloadClickListener);
    }
    
    private static Action1 create(final UpdateDownloadClickListener updateDownloadClickListener) {
        return new UpdatePermissionAction2(updateDownloadClickListener);
    }
    
    @Override
    public void call(final Object o) {
        // A value that is not a Boolean throws ClassCastException here.
        this.listener.onPermissionResult((Boolean)o);
    }
}
