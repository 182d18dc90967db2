/*
 * Handles the version-check reply for MainActivity. On code 200 it passes the returned UpVersion
 * to showUpdateDialog unless its status is 0. Other codes, errors and no-network show nothing.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.bean.UpVersion;
import com.selsarel.jihestock.androidproject.bean.UpVersionBean;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;

import okhttp3.Call;

class MainUpdateCallback implements PostRequester.RequestCallback {
    final MainActivity activity;

    MainUpdateCallback(MainActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onError(Call call, Exception e, int id) {

    }

    @Override
    public void onSuccess(String response, int id) {
        UpVersionBean bean = JsonUtils.fromJson(response, UpVersionBean.class);

        if (bean.getCode() == 200) {
            UpVersion version = bean.getData();
            // Only status 0 returns early; any other value, such as 1 or 2, reaches
            // showUpdateDialog.
            if (version.getStatus() == 0) {
                return;
            }
            activity.showUpdateDialog(version);
        }
    }

    @Override
    public void onNoNetwork() {

    }
}
