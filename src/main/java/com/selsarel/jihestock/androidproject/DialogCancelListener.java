/*
 * Dialog click handler for the main screen. It keeps the activity and does nothing on click, so
 * only the dialog's own handling happens.
 */
package com.selsarel.jihestock.androidproject;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener
{
    final MainActivity2 activity;
    
    DialogCancelListener(final MainActivity2 activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
    }
}
