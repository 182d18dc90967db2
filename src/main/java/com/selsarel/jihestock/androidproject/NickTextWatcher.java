/*
 * Text watcher for the nickname screen. Only afterTextChanged acts, and it sets the activity's
 * deleteButton after every edit.
 */
package com.selsarel.jihestock.androidproject;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Watches the nickname field: its clear button is visible only while the field has text.
 */
class NickTextWatcher implements TextWatcher {
    final ModifyNickActivity activity;

    NickTextWatcher(ModifyNickActivity activity) {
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
        // The length counts spaces too, so a field holding only spaces still shows the button;
        // GONE also frees its layout space.
        if (s.length() > 0) {
            activity.deleteButton.setVisibility(View.VISIBLE);
        } else {
            activity.deleteButton.setVisibility(View.GONE);
        }
    }
}
