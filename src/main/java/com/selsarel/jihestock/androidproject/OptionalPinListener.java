/*
 * Pins a stock to the top of EditorOptionalActivity's list, refreshes the adapter and saves the
 * new order.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.adapter.HomeStockAdapter;
import com.selsarel.jihestock.androidproject.bean.HomeStockEntitys;
import com.selsarel.jihestock.androidproject.bean.RecommendStock;
import com.selsarel.jihestock.androidproject.database.DaoUtils;

class OptionalPinListener implements HomeStockAdapter.OnStickChangeListener {
    final EditorOptionalActivity activity;

    OptionalPinListener(EditorOptionalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStickChanged(int position) {
        HomeStockEntitys item = activity.adapter.getItem(position);
        // Removing and reinserting at index 0 moves the item to the front. Pinning the item
        // already first leaves the order the same but still saves it.
        activity.stocks.remove(item);
        activity.stocks.add(0, item);
        activity.adapter.setData(activity.stocks);
        // Saving follows the same split as dragging: stickStocks when logged in, otherwise a full
        // rebuild of the RecommendStock table.
        if (activity.loggedIn) {
            activity.stickStocks(activity.stocks);
        } else {
            DaoUtils.deleteAll(activity.context, RecommendStock.class);
            DaoUtils.saveAll(activity.context, activity.getRecommendStocks(), RecommendStock.class);
        }
    }
}
