/*
 * Click listener that hands each click to the web view activity's updateErrorView, using nothing
 * from the clicked view.
 */
package com.selsarel.jihestock.androidproject;

import android.view.View;

/** 标题栏右侧分享图标：弹出分享窗口 */
class H5BackClickListener implements View.OnClickListener {
    final H5WebviewActivity activity;

    H5BackClickListener(H5WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.updateErrorView();
    }
}
