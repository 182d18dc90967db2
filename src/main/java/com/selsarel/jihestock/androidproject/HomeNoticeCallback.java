/*
 * Handles the home notice response. When the notice is new and still active, it becomes the
 * activity's current notice, is written to the database and the notice view is redrawn. Errors and
 * a missing network are ignored.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.bean.Anna;
import com.selsarel.jihestock.androidproject.bean.HomeNoticBean;
import com.selsarel.jihestock.androidproject.database.DaoUtils;
import com.selsarel.jihestock.androidproject.util.CommonUtils;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;

import java.net.SocketTimeoutException;

import okhttp3.Call;

class HomeNoticeCallback implements PostRequester.RequestCallback
{
    final MainActivity2 activity;
    
    HomeNoticeCallback(final MainActivity2 activity) {
        this.activity = activity;
    }
    
    @Override
    public void onError(final Call call, final Exception ex, final int n) {
        // errors are not reported for the notice request
        if (ex instanceof SocketTimeoutException) {
        }
    }
    
    @Override
    public void onSuccess(final String s, final int n) {
        final HomeNoticBean homeNoticBean = JsonUtils.fromJson(s, HomeNoticBean.class);
        // only show a notice that is new and has not expired yet
        if (homeNoticBean.getCode() == 200 && homeNoticBean.getData() != null && (this.activity.anna == null || this.activity.anna.getId() != homeNoticBean.getData().getId()) && CommonUtils.formatDateTime(System.currentTimeMillis()).compareTo(homeNoticBean.getData().getStopTime()) < 0) {
            // The expiry test compares the formatted current time with getStopTime as strings, so
            // both must share a format whose text order follows time order. The id check skips a
            // notice that is already held in anna.
            this.activity.anna = homeNoticBean.getData();
            this.activity.hasAnna = true;
            // IsAnnaed is written with commit, which stores it synchronously before the database
            // step.
            this.activity.sharedPreferences.edit().putBoolean("IsAnnaed", true).commit();
            // Only one notice is kept: the table is cleared before the new one is saved.
            DaoUtils.deleteAll(this.activity.context, Anna.class);
            DaoUtils.save(this.activity.context, homeNoticBean.getData());
            // Runs after anna and hasAnna are set, so the redraw sees the new notice.
            this.activity.refreshAnnaView();
        }
    }
    
    @Override
    public void onNoNetwork() {
    }
}
