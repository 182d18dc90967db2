/*
 * Click handler that empties LoginActivity's code field and hides ivCodeDelete, the icon
 * LoginCodeWatcher shows while that field has text.
 */
package com.selsarel.jihestock.androidproject;

import android.view.View;

class LoginCodeClearListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginCodeClearListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.codeEdit.setText("");
        activity.ivCodeDelete.setVisibility(View.GONE);
    }
}
