/*
 * Click handler that empties LoginActivity's phone field and hides deleteIcon, the icon
 * LoginPhoneWatcher shows while that field has text.
 */
package com.selsarel.jihestock.androidproject;

import android.view.View;

class LoginPhoneClearListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginPhoneClearListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.phoneEdit.setText("");
        activity.deleteIcon.setVisibility(View.GONE);
    }
}
