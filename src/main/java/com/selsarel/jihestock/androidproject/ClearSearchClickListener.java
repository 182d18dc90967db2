/*
 * Clears the search box text and hides the delete icon when the bound view is tapped, writing
 * straight into the activity's view fields.
 */
package com.selsarel.jihestock.androidproject;

import android.view.View;

/** 清空搜索框并隐藏删除按钮 */
class ClearSearchClickListener implements View.OnClickListener {
    final SearchPageActivity activity;

    ClearSearchClickListener(SearchPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.et_search.setText("");
        activity.iv_delete.setVisibility(View.GONE);
    }
}
