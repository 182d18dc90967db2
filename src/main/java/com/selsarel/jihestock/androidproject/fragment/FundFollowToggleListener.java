/*
 * Flips the followed state of one row in the fund search list when its follow control is tapped.
 * The row's flag changes first. When logged in, the change is sent through SearchFragment's follow
 * or unfollow request; otherwise it goes to the local history store. The fund list is redrawn at
 * the end on every path.
 */
package com.selsarel.jihestock.androidproject.fragment;

import com.selsarel.jihestock.androidproject.adapter.SearchStockAdapter;

class FundFollowToggleListener implements SearchStockAdapter.OnOptionalChangeListener {

    final SearchFragment fragment;

    FundFollowToggleListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOptionalClick(boolean checked, int position, String tabType) {
        // checked is the state before the tap: true means the row was followed, so this tap
        // unfollows it.
        if (checked) {
            //> 请求接口，取消收藏
            //> 并更新数据
            fragment.fundStocks.get(position).setMyfollow(false);
            // The flag is flipped before the request, so the list shows the new state at once
            // without waiting for the reply.
            if (fragment.isLogin) {
                fragment.requestUnfollow(position, fragment.fundStocks.get(position), tabType);
            } else {
                fragment.historyStore.removeRecommendStock(fragment.fundStocks.get(position));
            }
        } else {
            fragment.fundStocks.get(position).setMyfollow(true);
            if (fragment.isLogin) {
                fragment.requestFollow(position, fragment.fundStocks.get(position), tabType);
            } else {
                fragment.historyStore.saveSearchStock(fragment.fundStocks.get(position));
            }
        }
        // Runs on all four paths, so the icon redraws whether or not a request was sent.
        fragment.fundAdapter.notifyDataSetChanged();
    }
}
