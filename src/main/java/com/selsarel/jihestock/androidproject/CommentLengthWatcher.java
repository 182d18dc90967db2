/*
 * Keeps the text in CommentsSendActivity's editText at no more than 200 characters as the user
 * types; only onTextChanged does any work.
 */
package com.selsarel.jihestock.androidproject;

import android.text.Editable;
import android.text.TextWatcher;

class CommentLengthWatcher implements TextWatcher {
    final CommentsSendActivity activity;

    CommentLengthWatcher(CommentsSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // cut the comment down to 200 characters
        if (s.length() > 200) {
            // Setting the trimmed text fires this watcher again with exactly 200 characters, which
            // is not over the limit, so the recursion stops after one pass. The cursor is moved to
            // the end because setText does not keep the old position.
            CharSequence newStr = s.toString().subSequence(0, 200);
            activity.editText.setText(newStr);
            activity.editText.setSelection(newStr.length());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
