/*
 * Click handler for the login screen that finishes LoginActivity and does nothing else.
 */
package com.selsarel.jihestock.androidproject;

import android.view.View;

class LoginBackListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginBackListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
