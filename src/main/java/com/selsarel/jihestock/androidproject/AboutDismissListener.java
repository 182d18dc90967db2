/*
 * A second about-screen dialog click handler. It keeps the activity reference and runs nothing
 * when clicked, so only the dialog's own behavior applies.
 */
package com.selsarel.jihestock.androidproject;

import android.content.DialogInterface;

class AboutDismissListener implements DialogInterface.OnClickListener
{
    final MyAboutActivity activity;
    
    AboutDismissListener(final MyAboutActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
    }
}
