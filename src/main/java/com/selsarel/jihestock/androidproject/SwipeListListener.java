/*
 * A swipe listener for the collection list whose start and end methods are empty, so swiping a row
 * starts no work in this class.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.widgt.swipemenulistview.SwipeMenuListView;

class SwipeListListener implements SwipeMenuListView.OnSwipeListener {
    final MyCollectionActivity activity;

    SwipeListListener(MyCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwipeStart(int position) {
    }

    @Override
    public void onSwipeEnd(int position) {
    }
}
