/*
 * Dialog button listener for MainActivity whose onClick is empty, so a press only does what the
 * dialog does for that button on its own.
 */
package com.selsarel.jihestock.androidproject;

import android.content.DialogInterface;

class MainDialogCancelListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    MainDialogCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

}
