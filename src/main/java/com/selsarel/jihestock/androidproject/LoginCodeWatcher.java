/*
 * Watches LoginActivity's code field and caps it at six characters. Once a code has been sent and
 * the phone number is valid, it sets codeObtained and the confirm button's background from the
 * code length: red at six characters, pink below. It also shows the delete icon only while the
 * field has text. LoginPhoneWatcher applies the same button rule from the phone field's side.
 */
package com.selsarel.jihestock.androidproject;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.selsarel.jihestock.androidproject.util.CommonUtils;
import com.selsarel.jihestock.androidproject.util.DensityUtil;

class LoginCodeWatcher implements TextWatcher {
    final LoginActivity activity;

    LoginCodeWatcher(LoginActivity activity) {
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
        // Setting text inside afterTextChanged calls this watcher again with the trimmed text. For
        // example, pasting 8 characters keeps the first 6, and the nested call finds length 6 and
        // does not trim again.
        if (s.length() > 6) {

            activity.codeEdit.setText(s.subSequence(0, 6));
            activity.codeEdit.setSelection(6);
        }

        // The button changes only after a code was sent and the phone is valid; otherwise
        // codeObtained keeps its last value.
        if (activity.codeSent == true && CommonUtils.isValidPhone(activity.phoneEdit.getText().toString())) {

            if (s.length() >= 6) {
                activity.codeObtained = true;
                activity.okButton.setBackgroundResource(R.drawable.bg_red_ok);
                // Padding is set again after each background change, because setBackgroundResource
                // can replace a view's padding with the drawable's own.
                activity.okButton.setPadding(0, DensityUtil.dip2px(activity.context, 10f), 0, DensityUtil.dip2px(activity.context, 15f));
            } else {
                activity.okButton.setBackgroundResource(R.drawable.bg_pink_ok);
                activity.okButton.setPadding(0, DensityUtil.dip2px(activity.context, 10f), 0, DensityUtil.dip2px(activity.context, 15f));
                activity.codeObtained = false;
            }
        }
        if (s.length() > 0) {
            activity.ivCodeDelete.setVisibility(View.VISIBLE);
        } else {
            activity.ivCodeDelete.setVisibility(View.GONE);
        }
    }
}
