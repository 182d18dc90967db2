package com.selsarel.jihestock.androidproject.widgt.swipemenulistview;

/** Fills the swipe menu of a row with its buttons. */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
