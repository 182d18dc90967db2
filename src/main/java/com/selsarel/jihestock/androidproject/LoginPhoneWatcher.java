/*
 * Counterpart of LoginCodeWatcher for the phone field, which it caps at eleven characters. Once a
 * code has been sent and the code field holds exactly six characters, it sets codeObtained and the
 * confirm button from the phone length. It shows deleteIcon only while the field has text.
 */
package com.selsarel.jihestock.androidproject;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.selsarel.jihestock.androidproject.util.DensityUtil;

class LoginPhoneWatcher implements TextWatcher {
    final LoginActivity activity;

    LoginPhoneWatcher(LoginActivity activity) {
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
        // Trimming here calls this watcher again with the 11-character text. For example, a pasted
        // 13-digit string keeps its first 11.
        if (s.length() > 11) {

            activity.phoneEdit.setText(s.subSequence(0, 11));
            activity.phoneEdit.setSelection(11);
        }

        // This checks only the phone text's length, not CommonUtils.isValidPhone. When the
        // condition fails, codeObtained and the button keep their last state.
        if (activity.codeSent == true && activity.codeEdit.getText().toString().length() == 6) {

            if (s.length() >= 11) {
                activity.codeObtained = true;
                activity.okButton.setBackgroundResource(R.drawable.bg_red_ok);
                activity.okButton.setPadding(0, DensityUtil.dip2px(activity.context, 10f), 0, DensityUtil.dip2px(activity.context, 15f));
            } else {
                activity.okButton.setBackgroundResource(R.drawable.bg_pink_ok);
                activity.okButton.setPadding(0, DensityUtil.dip2px(activity.context, 10f), 0, DensityUtil.dip2px(activity.context, 15f));
                activity.codeObtained = false;
            }
        }
        if (s.length() > 0) {
            activity.deleteIcon.setVisibility(View.VISIBLE);
        } else {
            activity.deleteIcon.setVisibility(View.GONE);
        }
    }
}
