/*
 * Runnable that ToastUtils.showToast posts to the UI thread, so the shared toast is shown there
 * with the captured context and message.
 */
package com.selsarel.jihestock.androidproject.util;

import android.content.Context;

final class ToastRunnable implements Runnable {
    final Context context;
    final String message;

    ToastRunnable(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public void run() {
        ToastUtils.showToastNow(context, message);
    }
}
