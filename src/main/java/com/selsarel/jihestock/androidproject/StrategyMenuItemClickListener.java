/*
 * Handles a swipe-menu tap on a strategy row; only index 0, the delete item, does anything. The
 * row is removed from the list and the adapter is refreshed first. An analytics event is then
 * logged and deleteAnalysis is called with the type id as text, and tv_article is shown once the
 * list is empty.
 */
package com.selsarel.jihestock.androidproject;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.selsarel.jihestock.androidproject.bean.StrategyAnalysis;
import com.selsarel.jihestock.androidproject.widgt.swipemenulistview.SwipeMenu;
import com.selsarel.jihestock.androidproject.widgt.swipemenulistview.SwipeMenuListView;

class StrategyMenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {
    final MyStrategyActivity activity;

    StrategyMenuItemClickListener(MyStrategyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuItemClick(int position, SwipeMenu menu, int index) {
        // The item is read before removal so its id is still at hand for the delete call.
        StrategyAnalysis item = activity.strategies.get(position);
        switch (index) {
            case 0:
                activity.strategies.remove(position);
                activity.strategyAdapter.notifyDataSetChanged();
                MobclickAgent.onEvent(activity, "MineStrategyDele");
                activity.deleteAnalysis(item.getAnalysisTypeId() + "");
                if (activity.strategies.size() == 0) {
                    activity.tv_article.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
