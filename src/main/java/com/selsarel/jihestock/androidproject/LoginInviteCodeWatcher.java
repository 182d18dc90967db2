/*
 * Text watcher for the login screen's invitation-code field. Only afterTextChanged acts, and it
 * sets the activity's inviteDeleteIcon after every edit.
 */
package com.selsarel.jihestock.androidproject;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Watches the invitation-code field: its clear icon is visible only while the field has text.
 */
class LoginInviteCodeWatcher implements TextWatcher {
    final LoginActivity activity;

    LoginInviteCodeWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The length counts spaces too, so a field holding only spaces still shows the icon; GONE
        // also frees the icon's layout space.
        if (s.length() > 0) {
            activity.inviteDeleteIcon.setVisibility(View.VISIBLE);
        } else {
            activity.inviteDeleteIcon.setVisibility(View.GONE);
        }
    }
}
