/*
 * Shows short toasts through one shared Toast, reusing it so that a new message replaces the text
 * instead of queuing another toast.
 */
package com.selsarel.jihestock.androidproject.util;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
	private static Toast toast;

	public static void showToast(Context context, String message) {
	    // The UI thread is recognised by its name. Any other thread must pass an Activity context,
	    // because the cast is needed for runOnUiThread.
	    if ("main".equals(Thread.currentThread().getName())){
	        showToastNow(context, message);
        } else {
	        ((Activity)context).runOnUiThread(new ToastRunnable(context, message));
        }
    }

    public static void showToastNow(Context context, String message) {
        // The first context passed is the one the shared toast is built with, and the static field
        // keeps it for later calls.
        if (toast == null){
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
        }
        toast.show();
    }
}
