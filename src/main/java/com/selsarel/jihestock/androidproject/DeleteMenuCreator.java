/*
 * Builds the swipe menu for each row of the collection list: a single delete item with a red
 * background and title text in the bg_color colour. Because it is the only item,
 * DeleteMenuItemListener sees it at index 0.
 */
package com.selsarel.jihestock.androidproject;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.selsarel.jihestock.androidproject.util.DensityUtil;
import com.selsarel.jihestock.androidproject.widgt.swipemenulistview.SwipeMenu;
import com.selsarel.jihestock.androidproject.widgt.swipemenulistview.SwipeMenuCreator;
import com.selsarel.jihestock.androidproject.widgt.swipemenulistview.SwipeMenuItem;

class DeleteMenuCreator implements SwipeMenuCreator {
    final MyCollectionActivity activity;

    DeleteMenuCreator(MyCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        // The item is built with the application context, while its resources are read from the
        // activity.
        SwipeMenuItem deleteItem = new SwipeMenuItem(this.activity.getApplicationContext());
        deleteItem.setBackground(new ColorDrawable(Color.rgb(238, 94, 94)));
        // 65 is given in dp and converted to pixels, so the button keeps the same physical width
        // at any screen density.
        deleteItem.setWidth(DensityUtil.dip2px(this.activity, 65.0F));
        deleteItem.setTitle(this.activity.getResources().getString(R.string.delete));
        deleteItem.setTitleColor(this.activity.getResources().getColor(R.color.bg_color));
        // The title size is passed as a bare 14; SwipeMenuItem decides its unit.
        deleteItem.setTitleSize(14);
        menu.addMenuItem(deleteItem);
    }
}
