/*
 * Dialog click handler tied to the about screen. Its onClick body is empty, so a press runs no
 * code of its own.
 */
package com.selsarel.jihestock.androidproject;

import android.content.DialogInterface;

class AboutDialogCancelListener implements DialogInterface.OnClickListener
{
    final MyAboutActivity activity;
    
    AboutDialogCancelListener(final MyAboutActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
    }
}
