package com.selsarel.jihestock.androidproject;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Watches the new phone number field: its clear icon is visible only while the field has text.
 */
class PhoneTextWatcher implements TextWatcher {
    final PhoneNumberActivity activity;

    PhoneTextWatcher(PhoneNumberActivity activity) {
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
        if (s.length() > 0) {
            activity.deleteView.setVisibility(View.VISIBLE);
        } else {
            activity.deleteView.setVisibility(View.GONE);
        }
    }
}
