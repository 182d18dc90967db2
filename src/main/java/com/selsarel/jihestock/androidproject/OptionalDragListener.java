/*
 * Moves a dragged stock to its drop position in EditorOptionalActivity's list, refreshes the
 * adapter and saves the new order.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.bean.HomeStockEntitys;
import com.selsarel.jihestock.androidproject.bean.RecommendStock;
import com.selsarel.jihestock.androidproject.database.DaoUtils;
import com.selsarel.jihestock.androidproject.widgt.DragSortListView.DragSortListView;

class OptionalDragListener implements DragSortListView.DropListener {
    final EditorOptionalActivity activity;

    OptionalDragListener(EditorOptionalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void drop(int from, int to) {
        // Dropping an item where it started does nothing, so no save or request is made.
        if (from != to) {
            HomeStockEntitys item = activity.adapter.getItem(from);//get the dragged item
            activity.stocks.remove(item);//delete the dragged
            activity.stocks.add(to, item);//add the dragged item to new position
            activity.adapter.setData(activity.stocks);
            // When logged in, the full reordered list goes to stickStocks. Otherwise the local
            // RecommendStock table is wiped and rewritten from getRecommendStocks, so the stored
            // rows follow the new order.
            if (activity.loggedIn) {
                activity.stickStocks(activity.stocks);
            } else {
                DaoUtils.deleteAll(activity.context, RecommendStock.class);
                DaoUtils.saveAll(activity.context, activity.getRecommendStocks(), RecommendStock.class);
            }
        }
    }
}
