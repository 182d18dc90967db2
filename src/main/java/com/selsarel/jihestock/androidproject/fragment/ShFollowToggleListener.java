/*
 * Flips the followed state of one row in the shStocks list when its follow control is tapped. The
 * flag changes at once. When logged in, the change goes out through requestFollow or
 * requestUnfollow; otherwise it goes to historyStore. Then shAdapter redraws.
 */
package com.selsarel.jihestock.androidproject.fragment;

import com.selsarel.jihestock.androidproject.adapter.SearchStockAdapter;

class ShFollowToggleListener implements SearchStockAdapter.OnOptionalChangeListener {

    final SearchFragment fragment;

    ShFollowToggleListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOptionalClick(boolean checked, int position, String tabType) {
        // checked is the state before the tap, so true means this tap unfollows.
        if (checked) {
            fragment.shStocks.get(position).setMyfollow(false);
            // Logged-in users get a server request; others only update the local store.
            if (fragment.isLogin) {
                fragment.requestUnfollow(position, fragment.shStocks.get(position), tabType);
            } else {
                fragment.historyStore.removeRecommendStock(fragment.shStocks.get(position));
            }
        } else {
            fragment.shStocks.get(position).setMyfollow(true);
            if (fragment.isLogin) {
                fragment.requestFollow(position, fragment.shStocks.get(position), tabType);
            } else {
                fragment.historyStore.saveSearchStock(fragment.shStocks.get(position));
            }
        }
        // Reached on every path, so the row always shows its new flag.
        fragment.shAdapter.notifyDataSetChanged();
    }
}
