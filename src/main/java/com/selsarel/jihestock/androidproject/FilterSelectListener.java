/*
 * Applies a stock type picked in the top FilterView. It logs an analytics event, shows the type
 * name in both filter views and marks the chosen tag. It then dispatches the type filter and
 * rebuilds the list from a fresh query.
 */
package com.selsarel.jihestock.androidproject;

import com.umeng.analytics.MobclickAgent;
import com.selsarel.jihestock.androidproject.bean.FilterStockEntity;
import com.selsarel.jihestock.androidproject.widgt.FilterView;

/**
 * Applies the stock type chosen in the top filter view and reloads the list.
 */
class FilterSelectListener implements FilterView.OnCategoryClickListener {

    final MainActivity2 activity;

    FilterSelectListener(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(FilterStockEntity entity, int position) {
        MobclickAgent.onEvent(activity, "OptionAlltype");
        activity.fvTopFilter.getCategory().setText(entity.getTypeName());
        activity.headerFilterView.setCategoryText(entity);
        // tempIndex is the highlighted tag position, so notifyDataChanged redraws the tags with
        // the new one marked.
        activity.tempIndex = position;
        activity.typeAdapter.notifyDataChanged();
        MainActivity2.dispatchTypeFilter(activity, entity);
        // The query runs after dispatchTypeFilter and reads the activity's filterParams, sort
        // order and sort type. The returned list must be non-null because size() is called on it
        // below.
        activity.stockList = activity.stockDataSource.queryHomeStocks(activity.isLogin, activity.filterParams, activity.sortOrder, activity.sortType);
        activity.travelingAdapter.replaceItems(activity.stockList);
        activity.stockHeader.setStockCount(activity.stockList.size());
    }
}
