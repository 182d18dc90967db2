/*
 * Reports how deleting one collection item ended for MyCollectionActivity. DeleteMenuItemListener
 * removes the row before sending the request, so this class only shows the delete_no string when
 * the server refuses or the call fails. It never puts the row back.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.bean.SendCodeBean;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.selsarel.jihestock.androidproject.util.ToastUtils;

import java.net.SocketTimeoutException;

import okhttp3.Call;

class DeleteCollectionCallback implements PostRequester.RequestCallback {
    final MyCollectionActivity activity;

    DeleteCollectionCallback(MyCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int requestCode) {
        // A timeout shows its own toast; any other exception shows delete_no, as a refusal does.
        if(e instanceof SocketTimeoutException) {
            ToastUtils.showToastNow(this.activity, "请求超时");
        } else {
            ToastUtils.showToastNow(this.activity.context, this.activity.getResources().getString(R.string.delete_no));
        }

    }

    @Override
    public void onSuccess(String result, int requestCode) {
        SendCodeBean info = JsonUtils.fromJson(result, SendCodeBean.class);
        // Any code other than 200 counts as a refusal; a 200 reply shows nothing.
        if(info.getCode() != 200) {
            ToastUtils.showToastNow(this.activity.context, this.activity.getResources().getString(R.string.delete_no));
        }

    }

    @Override
    public void onNoNetwork() {
    }
}
