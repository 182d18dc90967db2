/*
 * Handles a server reply in PhoneNumberActivity and always shows the server message as a toast. On
 * code 200 the screen moves to a step that asks for a new number and its code. That step sets
 * changingPhone, hides the current-code row, shows the new number, new code and divider views, and
 * relabels the prompt and the right-hand button to submit.
 */
package com.selsarel.jihestock.androidproject;

import android.view.View;

import com.selsarel.jihestock.androidproject.bean.SendCodeBean;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.LogUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester.RequestCallback;
import com.selsarel.jihestock.androidproject.util.ToastUtils;

import okhttp3.Call;

class PhoneSendCodeCallback implements RequestCallback {
    final PhoneNumberActivity activity;

    PhoneSendCodeCallback(PhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Errors are logged and shown to the user as the exception's text.
        LogUtils.logError(e.toString());
        ToastUtils.showToastNow(activity, e.toString());
    }

    @Override
    public void onSuccess(String response, int id) {
        LogUtils.logError(response);
        SendCodeBean bean = JsonUtils.fromJson(response, SendCodeBean.class);
        ToastUtils.showToastNow(activity, bean.getMessage());
        switch (bean.getCode()) {
            case 200:
                // changingPhone marks that the activity is now in the new-number step.
                activity.changingPhone = true;
                activity.phoneSmsCodeText.setText(activity.getResources().getString(R.string.new_phone_send_sms_code));
                activity.nowSmsCodeLayout.setVisibility(View.GONE);
                activity.newPhoneLayout.setVisibility(View.VISIBLE);
                activity.newCodeLayout.setVisibility(View.VISIBLE);
                activity.lineView.setVisibility(View.VISIBLE);
                activity.rightText.setText(activity.getResources().getString(R.string.submit));
                break;
            // Code 201 and any unlisted code change nothing beyond the toast.
            case 201:
                break;
        }
    }

    @Override
    public void onNoNetwork() {
    }
}
