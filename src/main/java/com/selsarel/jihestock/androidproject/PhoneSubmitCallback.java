/*
 * Handles the reply to submitting a new phone number from PhoneNumberActivity, showing the server
 * message as a toast. On code 200 the new number goes back to the caller under "phonenum" and the
 * activity finishes.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.bean.SendCodeBean;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.LogUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester.RequestCallback;
import com.selsarel.jihestock.androidproject.util.ToastUtils;

import okhttp3.Call;

class PhoneSubmitCallback implements RequestCallback {
    final PhoneNumberActivity activity;

    PhoneSubmitCallback(PhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    @Override
    public void onSuccess(String response, int id) {
        LogUtils.logError(response);
        SendCodeBean bean = JsonUtils.fromJson(response, SendCodeBean.class);
        ToastUtils.showToastNow(activity, bean.getMessage());
        switch (bean.getCode()) {
            case 200:
                activity.intent.putExtra("phonenum", activity.newPhoneNumber);
                // The result code passed here is PHONE_REQUEST_CODE itself, not a standard result
                // constant.
                activity.setResult(PhoneNumberActivity.PHONE_REQUEST_CODE, activity.intent);
                activity.finish();
                break;
            // 201 and any unlisted code leave the activity open after the toast.
            case 201:
                break;
        }
    }

    @Override
    public void onNoNetwork() {
    }
}
