/*
 * Handles the reply to an SMS code request in PhoneNumberActivity, first showing the server
 * message as a toast. codeType picks which code row is affected. Code 102 records that the code
 * was sent, and both 102 and 112 start a 60-second countdown on the matching code entry.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.bean.SendCodeBean;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.LogUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester.RequestCallback;
import com.selsarel.jihestock.androidproject.util.SmsCodeCountDownTimer;
import com.selsarel.jihestock.androidproject.util.ToastUtils;

import okhttp3.Call;

class PhoneSmsCodeCallback implements RequestCallback {
    final PhoneNumberActivity activity;
    /**
     * 1 selects the current-number fields (codeSent, codeEnterText); any other value selects the
     * new-number ones.
     */
    final int codeType;

    PhoneSmsCodeCallback(PhoneNumberActivity activity, int codeType) {
        this.activity = activity;
        this.codeType = codeType;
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
            case 102:
                if (codeType == 1) {
                    activity.codeSent = true;
                } else {
                    activity.newCodeSent = true;
                }
            // Case 102 has no break, so it falls through here: both 102 and 112 start the timer,
            // but only 102 sets a sent flag.
            case 112:
                if (codeType == 1) {
                    // 1 * 60 * 1000 gives 60000 ms, counted down in 1000 ms ticks.
                    new SmsCodeCountDownTimer(activity,
                            activity.codeEnterText,
                            1 * 60 * 1000, 1000)
                            .start();
                } else {
                    new SmsCodeCountDownTimer(activity,
                            activity.newCodeEnterText,
                            1 * 60 * 1000, 1000)
                            .start();
                }
                break;
            // These codes, like any unlisted one, get only the toast shown above.
            case 103:
            case 303:
            case 304:
            case 305:
                break;
        }
    }

    @Override
    public void onNoNetwork() {
        ToastUtils.showToastNow(activity, activity.getResources().getString(R.string.network_not_available));
    }
}
