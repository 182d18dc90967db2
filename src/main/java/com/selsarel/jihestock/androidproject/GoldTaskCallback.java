/*
 * Fills MyDayGoldCoinsActivity from the gold-task reply. On code 200 it hides rlNoData, stores the
 * data as goldTaskBean, writes the total and today scores when present, stores the daily and
 * one-off task lists, and builds each list that has entries. A request error, a non-200 code or no
 * network shows rlNoData instead.
 */
package com.selsarel.jihestock.androidproject;

import android.view.View;

import com.selsarel.jihestock.androidproject.bean.GoldTaskInfo;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.selsarel.jihestock.androidproject.util.ToastUtils;

import okhttp3.Call;

class GoldTaskCallback implements PostRequester.RequestCallback {
    final MyDayGoldCoinsActivity activity;

    GoldTaskCallback(MyDayGoldCoinsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int requestCode) {
        // Only this path checks rlNoData for null; onSuccess and onNoNetwork use it directly, so
        // the view must already be bound when they run.
        if (activity.rlNoData != null) {
            activity.rlNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        GoldTaskInfo info = JsonUtils.fromJson(result, GoldTaskInfo.class);
        if (info.getCode() == 200) {
            // rlNoData is hidden before the data is checked, so a 200 reply with null data shows
            // neither the empty view nor any task section.
            activity.rlNoData.setVisibility(View.GONE);
            activity.goldTaskBean = info.getData();
            if (activity.goldTaskBean != null) {
                if (activity.goldTaskBean.getSumScore() != null) {
                    // Each score is written only when it is not null, so a missing value leaves
                    // the earlier text in place.
                    activity.tvAllGold.setText(activity.goldTaskBean.getSumScore());
                }

                if (activity.goldTaskBean.getTodayScore() != null) {
                    activity.tvWinGold.setText(activity.goldTaskBean.getTodayScore());
                }

                // Both lists go onto the activity before setup runs; DayTaskAdapter reads
                // activity.dayTasks to find the last item.
                activity.dayTasks = activity.goldTaskBean.getEverydayTaskList();
                activity.onceTasks = activity.goldTaskBean.getOnceTaskList();
                // A null or empty list keeps its section hidden and skips its setup call.
                if (activity.dayTasks != null && activity.dayTasks.size() > 0) {
                    activity.rlDayTask.setVisibility(View.VISIBLE);
                    activity.setupTaskList();
                }

                if (activity.onceTasks != null && activity.onceTasks.size() > 0) {
                    activity.llOnceTask.setVisibility(View.VISIBLE);
                    activity.setupOnceList();
                }
            }
        } else {
            activity.rlNoData.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onNoNetwork() {
        ToastUtils.showToastNow(activity.context, activity.getResources().getString(R.string.network_not_available));
        activity.rlNoData.setVisibility(View.VISIBLE);
    }
}
