/*
 * Flips a search result's follow state when its follow control is tapped. The flag on the item
 * changes first so the list shows the new state at once; then a logged-in user's change goes to
 * the activity's follow or unfollow request, and a guest's change goes to the local stock store.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.adapter.SearchSimpleStockAdapter;

/** 搜索列表中关注/取消关注 toggle：登录→远端；未登录→本地缓存 */
class FollowToggleCallback implements SearchSimpleStockAdapter.OnSimpleOptionalChangeListener {
    final SearchPageActivity activity;

    FollowToggleCallback(SearchPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionalClick(boolean myfollow, int position, String marketCode) {
        // myfollow is the state before the tap, so true means the stock is being removed.
        if (myfollow) {// 取消自选
            activity.searchResults.get(position).setMyfollow(false);
            if (activity.loggedIn) {
                activity.unfollowStock(position, activity.searchResults.get(position), marketCode);
            } else {
                activity.stockDataSource.removeRecommendStock(activity.searchResults.get(position));
            }
        } else {
            activity.searchResults.get(position).setMyfollow(true);
            if (activity.loggedIn) {
                activity.followStock(position, activity.searchResults.get(position), marketCode);
            } else {
                activity.stockDataSource.saveSearchStock(activity.searchResults.get(position));
            }
        }
        // One redraw covers all four branches.
        activity.searchAdapter.notifyDataSetChanged();
    }
}
