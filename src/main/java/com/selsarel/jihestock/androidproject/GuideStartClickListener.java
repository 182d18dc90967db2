package com.selsarel.jihestock.androidproject;

import android.content.Intent;
import android.view.View;

/**
 * onClick for the start button on the last intro page: opens the interest picker. The intro pager
 * has no choices of its own, so selGuide is sent empty (the picker posts it as a request
 * parameter, which must not be null).
 */
class GuideStartClickListener implements View.OnClickListener {
    final GuideActivity activity;

    GuideStartClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, Guide2Activity.class);
        intent.putExtra("selGuide", "");
        activity.startActivity(intent);
    }
}
