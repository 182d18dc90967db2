/*
 * Handles a tap on a category tag in the filter popup. Tapping the tag that is already selected
 * only consumes the click. A new tag hides the popup background and the top filter content, copies
 * the category name into both filter bars, refilters the stock list from the repository and
 * dismisses the popup.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

class OptionalTagClickListener implements TagFlowLayout.OnTagClickListener {
    final MainOptionalFragment fragment;

    OptionalTagClickListener(MainOptionalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        // For example, with lastSelectedPosition 2, tapping tag 2 skips all of this work.
        if (this.fragment.lastSelectedPosition != position) {
            this.fragment.pop_bg.setVisibility(View.GONE);
            // Stored first because every later step reads lastSelectedPosition rather than
            // position.
            this.fragment.lastSelectedPosition = position;
            if (this.fragment.fvTopFilter.isContentShown()) {
                this.fragment.fvTopFilter.hideContent();
            }

            this.fragment.fvTopFilter.setStockPosition(this.fragment.lastSelectedPosition);
            this.fragment.fvTopFilter.getCategory().setText(this.fragment.filterStocks.get(this.fragment
                    .lastSelectedPosition).getTypeName());
            this.fragment.headerFilterView.setCategoryText(this.fragment.filterStocks.get(this.fragment.lastSelectedPosition));
            // filterParams must be updated before queryHomeStocks reads it on the next line.
            this.fragment.updateFilterParams(this.fragment.filterStocks.get(this.fragment.lastSelectedPosition));
            this.fragment.stockList = this.fragment.repository.queryHomeStocks(this.fragment.isLogin, this.fragment
                    .filterParams, this.fragment.sortIndex1, this.fragment.sortIndex2);
            this.fragment.adapter.replaceItems(this.fragment.stockList);
            this.fragment.popupWindow.dismiss();
        }
        // Returning true marks the tap as handled, whether or not the selection changed.
        return true;
    }
}
