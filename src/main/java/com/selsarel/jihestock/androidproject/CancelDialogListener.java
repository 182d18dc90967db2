/*
 * A MySettingActivity dialog button listener whose onClick is empty, so pressing that button
 * changes no state in the activity.
 */
package com.selsarel.jihestock.androidproject;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final MySettingActivity activity;

    CancelDialogListener(MySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
