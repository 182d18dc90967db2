/*
 * Thread that waits 1.5 seconds and then dismisses its dialog, letting showGoldWinDialog's popup
 * close on its own; an interruption skips the dismiss.
 */
package com.selsarel.jihestock.androidproject.util;

import android.app.Dialog;

 final class DialogDismissThread extends Thread {
    final Dialog dialog;

    DialogDismissThread(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        super.run();
        try {
            Thread.sleep(1500);
            dialog.dismiss();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
