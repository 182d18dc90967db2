package com.selsarel.jihestock.androidproject;

import android.view.View;

/**
 * Empties the invitation-code field and hides its clear icon straight away.
 */
class LoginPasswordClearListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginPasswordClearListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.inviteCodeEdit.setText("");
        activity.inviteDeleteIcon.setVisibility(View.GONE);
    }
}
