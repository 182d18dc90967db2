package com.selsarel.jihestock.androidproject.widgt.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/** The buttons revealed behind one row, filled by a SwipeMenuCreator. */
public class SwipeMenu {

    private final List<SwipeMenuItem> items = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    List<SwipeMenuItem> getMenuItems() {
        return items;
    }
}
