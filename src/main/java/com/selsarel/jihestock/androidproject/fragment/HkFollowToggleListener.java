/*
 * Flips the followed state of one row in the hkStocks list when its follow control is tapped. The
 * flag changes at once. When logged in, the change goes to the server through requestFollow or
 * requestUnfollow; otherwise it goes to historyStore. Then hkAdapter redraws.
 */
package com.selsarel.jihestock.androidproject.fragment;

import com.selsarel.jihestock.androidproject.adapter.SearchStockAdapter;

class HkFollowToggleListener implements SearchStockAdapter.OnOptionalChangeListener {

    final SearchFragment fragment;

    HkFollowToggleListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOptionalClick(boolean checked, int position, String tabType) {
        // checked holds the state before the tap, so true leads to an unfollow.
        if (checked) {
            fragment.hkStocks.get(position).setMyfollow(false);
            // Login decides where the change goes: a server request, or only the local store.
            if (fragment.isLogin) {
                fragment.requestUnfollow(position, fragment.hkStocks.get(position), tabType);
            } else {
                fragment.historyStore.removeRecommendStock(fragment.hkStocks.get(position));
            }
        } else {
            fragment.hkStocks.get(position).setMyfollow(true);
            if (fragment.isLogin) {
                fragment.requestFollow(position, fragment.hkStocks.get(position), tabType);
            } else {
                fragment.historyStore.saveSearchStock(fragment.hkStocks.get(position));
            }
        }
        // Runs after either branch, so the row always shows its new flag.
        fragment.hkAdapter.notifyDataSetChanged();
    }
}
