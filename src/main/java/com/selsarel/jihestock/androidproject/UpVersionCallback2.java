/*
 * Turns the about screen's version check response into a dialog. Code 200 with a nonzero status
 * shows the update dialog for the returned version. Status 0 or any other code shows the
 * latest-version dialog. Errors and a missing network show nothing.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.bean.UpVersion;
import com.selsarel.jihestock.androidproject.bean.UpVersionBean;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;

import okhttp3.Call;

class UpVersionCallback2 implements PostRequester.RequestCallback
{
    final MyAboutActivity activity;
    
    UpVersionCallback2(final MyAboutActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onError(final Call call, final Exception ex, final int n) {
    }
    
    @Override
    public void onSuccess(final String s, final int n) {
        final UpVersionBean upVersionBean = JsonUtils.fromJson(s, UpVersionBean.class);
        if (upVersionBean.getCode() == 200) {
            final UpVersion data = upVersionBean.getData();
            // Example: status 1 calls showUpdateDialog(data). data is read without a null check,
            // so code 200 must come with a data object.
            if (data.getStatus() != 0) {
                this.activity.showUpdateDialog(data);
            }
            else {
                this.activity.showLatestVersionDialog();
            }
        }
        else {
            this.activity.showLatestVersionDialog();
        }
    }
    
    @Override
    public void onNoNetwork() {
    }
}
