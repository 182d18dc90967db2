/*
 * Acts on taps in a collection row's swipe menu. For index 0 it removes the row at once, refreshes
 * the adapter, logs an analytics event, asks the activity to delete it on the server, and shows
 * tv_article when the list becomes empty.
 */
package com.selsarel.jihestock.androidproject;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.selsarel.jihestock.androidproject.bean.Collection;
import com.selsarel.jihestock.androidproject.widgt.swipemenulistview.SwipeMenu;
import com.selsarel.jihestock.androidproject.widgt.swipemenulistview.SwipeMenuListView;

class DeleteMenuItemListener implements SwipeMenuListView.OnMenuItemClickListener {
    final MyCollectionActivity activity;

    DeleteMenuItemListener(MyCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuItemClick(int position, SwipeMenu menu, int index) {
        // The item is read before it is removed, so its id and type are still there for the server
        // call.
        Collection item = this.activity.collections.get(position);
        // Only index 0, the one item DeleteMenuCreator adds, has a case; any other index does
        // nothing.
        switch(index) {
            case 0:
                // Removing the row before the request makes it vanish at once; if the server
                // refuses, DeleteCollectionCallback only shows a toast.
                this.activity.collections.remove(position);
                this.activity.adapter.notifyDataSetChanged();
                MobclickAgent.onEvent(this.activity, "MineCollectionDele");
                // The numeric collectId becomes a String by joining it with an empty string.
                this.activity.deleteCollection(item.getCollectId() + "", item.getType());
                if(this.activity.collections.size() == 0) {
                    this.activity.tv_article.setVisibility(View.VISIBLE);
                }

        }
    }
}
