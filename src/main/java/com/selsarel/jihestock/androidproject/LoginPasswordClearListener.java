package com.selsarel.jihestock.androidproject;

import android.view.View;

/**
 * Empties the password field and hides its clear icon straight away.
 */
class LoginPasswordClearListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginPasswordClearListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.etPassword.setText("");
        activity.ivPasswordDelete.setVisibility(View.GONE);
    }
}
