/*
 * Opens the search screen from the search button. An analytics event is logged and needRefresh is
 * set first.
 */
package com.selsarel.jihestock.androidproject;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * onClick for the search button.
 */
class SearchClickListener implements View.OnClickListener {

    final MainActivity2 activity;

    SearchClickListener(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(activity, "OptionAddOption");
        activity.needRefresh = true;
        Intent intent = new Intent(activity.context, SearchActivity.class);
        // A plain startActivity is used, so unlike login no result comes back to the activity.
        activity.startActivity(intent);
    }
}
