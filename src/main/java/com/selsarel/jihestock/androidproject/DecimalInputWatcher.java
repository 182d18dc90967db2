/*
 * Limits a decimal amount typed into an EditText. It caps the text at 8 characters and keeps at
 * most two digits after the point. A lone "." becomes "0.", and a leading zero not followed by a
 * point is cut back to "0". Each rule rewrites the field and puts the cursor at the end.
 */
package com.selsarel.jihestock.androidproject;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class DecimalInputWatcher implements TextWatcher {
    final RemindActivity activity;
    final EditText editText;

    DecimalInputWatcher(RemindActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // Example: "123456789" becomes "12345678". s is reassigned, so the later checks see the
        // shortened text.
        if (s.length() > 8) {
            s = s.toString().subSequence(0, 8);
            editText.setText(s);
            editText.setSelection(s.length());
        }
        if (s.toString().contains(".")) {
            // Counts the digits after the first point. For "12.345" that is 6 - 1 - 2 = 3, so the
            // text is cut at index 2 + 3, giving "12.34".
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                s = s.toString().subSequence(0,
                        s.toString().indexOf(".") + 3);
                editText.setText(s);
                editText.setSelection(s.length());
            }
        }
        if (s.toString().trim().substring(0).equals(".")) {
            s = "0" + s;
            editText.setText(s);
            editText.setSelection(2);
        }
        // "05" becomes "0", while "0.5" is kept because its second character is the point.
        if (s.toString().startsWith("0")
                && s.toString().trim().length() > 1) {
            if (!s.toString().substring(1, 2).equals(".")) {
                editText.setText(s.subSequence(0, 1));
                editText.setSelection(1);
                return;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
