/*
 * Builds the swipe menu for each strategy row with a single delete item. The item has a red
 * background, a width derived from 65 dp, the delete string as its title in the bg_color colour
 * and a title size of 14. As the only item added it sits at index 0, which
 * StrategyMenuItemClickListener treats as delete.
 */
package com.selsarel.jihestock.androidproject;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.selsarel.jihestock.androidproject.util.DensityUtil;
import com.selsarel.jihestock.androidproject.widgt.swipemenulistview.SwipeMenu;
import com.selsarel.jihestock.androidproject.widgt.swipemenulistview.SwipeMenuCreator;
import com.selsarel.jihestock.androidproject.widgt.swipemenulistview.SwipeMenuItem;

class StrategySwipeMenuCreator implements SwipeMenuCreator {
    final MyStrategyActivity activity;

    StrategySwipeMenuCreator(MyStrategyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        // The item is built with the application context, not the activity itself.
        SwipeMenuItem delItem = new SwipeMenuItem(
                activity.getApplicationContext());
        delItem.setBackground(new ColorDrawable(Color.rgb(0xEE, 0x5E, 0x5E)));
        delItem.setWidth(DensityUtil.dip2px(activity, 65.0F));
        delItem.setTitle(activity.getResources().getString(R.string.delete));
        delItem.setTitleColor(activity.getResources().getColor(R.color.bg_color));
        delItem.setTitleSize(14);
        menu.addMenuItem(delItem);
    }
}
