/*
 * Handles taps on stock-type tags in the type popup. A tap on a new tag hides the popup background
 * and the top filter content, and stores the new index. It shows the type name in both filter
 * views and dispatches the type filter. It then requeries and rebuilds the list and dismisses the
 * popup.
 */
package com.selsarel.jihestock.androidproject;

import android.view.View;

import com.selsarel.jihestock.androidproject.bean.FilterStockEntity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Applies a newly tapped stock type tag, reloads the list and closes the popup.
 */
class FilterTagClickListener implements TagFlowLayout.OnTagClickListener {

    final MainActivity2 activity;

    FilterTagClickListener(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        // A tap on the already selected tag is consumed with no change, so the list is not
        // requeried.
        if (activity.tempIndex == position) return true;

        activity.pop_bg.setVisibility(View.GONE);
        activity.tempIndex = position;
        if (activity.fvTopFilter.isContentShown()) {
            activity.fvTopFilter.hideContent();
        }
        activity.fvTopFilter.setStockPosition(activity.tempIndex);
        // position must be a valid index into filterEntities, because the entity is read from it
        // three times below.
        activity.fvTopFilter.getCategory().setText(activity.filterEntities.get(activity.tempIndex).getTypeName());
        activity.headerFilterView.setCategoryText(activity.filterEntities.get(activity.tempIndex));
        MainActivity2.dispatchTypeFilter(activity, activity.filterEntities.get(activity.tempIndex));
        activity.stockList = activity.stockDataSource.queryHomeStocks(activity.isLogin, activity.filterParams, activity.sortOrder, activity.sortType);
        activity.travelingAdapter.replaceItems(activity.stockList);
        activity.stockHeader.setStockCount(activity.stockList.size());
        activity.typePopup.dismiss();
        // Returning true marks the tap as handled by this listener.
        return true;
    }
}
