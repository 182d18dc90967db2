/*
 * Handles a category pick in the filter view. It logs an analytics event, shows the chosen name in
 * the top and header filter bars, and records the selected position. It then rebuilds the stock
 * list from the local repository using the new filter and the current sort indices.
 */
package com.selsarel.jihestock.androidproject.fragment;

import com.umeng.analytics.MobclickAgent;
import com.selsarel.jihestock.androidproject.bean.FilterStockEntity;
import com.selsarel.jihestock.androidproject.widgt.FilterView;

class OptionalFilterSelectListener implements FilterView.OnCategoryClickListener {
    final MainOptionalFragment fragment;

    OptionalFilterSelectListener(MainOptionalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(FilterStockEntity filterStockEntity, int position) {
        MobclickAgent.onEvent(this.fragment.context, "OptionAlltype");
        this.fragment.fvTopFilter.getCategory().setText(filterStockEntity.getTypeName());
        this.fragment.headerFilterView.setCategoryText(filterStockEntity);
        // Set before notifyDataChanged so the tag adapter redraws with the new tag highlighted.
        this.fragment.lastSelectedPosition = position;
        this.fragment.tagAdapter.notifyDataChanged();
        // filterParams must be updated before queryHomeStocks, which reads it.
        this.fragment.updateFilterParams(filterStockEntity);
        this.fragment.stockList = this.fragment.repository.queryHomeStocks(this.fragment.isLogin, this.fragment.filterParams, this.fragment.sortIndex1, this.fragment.sortIndex2);
        this.fragment.adapter.replaceItems(this.fragment.stockList);
    }
}
