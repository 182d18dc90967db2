/*
 * Handles the version check response. When the code is 200 and the returned status is not 0, the
 * returned version data is passed to the activity's update dialog.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.bean.UpVersion;
import com.selsarel.jihestock.androidproject.bean.UpVersionBean;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;

import okhttp3.Call;

/**
 * Shows the update dialog when the version check reports a new version.
 */
class UpVersionCallback implements PostRequester.RequestCallback {

    final MainActivity2 activity;

    UpVersionCallback(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // no-op
    }

    @Override
    public void onSuccess(String response, int id) {
        UpVersionBean bean = JsonUtils.fromJson(response, UpVersionBean.class);
        if (bean.getCode() == 200) {
            UpVersion data = bean.getData();
            // A status of 0 shows nothing. Any other status shows the dialog with this data, which
            // UpdateDialogClickListener2 later reads for the download URL.
            if (data.getStatus() != 0) {
                activity.showUpdateDialog(data);
            }
        }
    }

    @Override
    public void onNoNetwork() {
        // no-op
    }
}
