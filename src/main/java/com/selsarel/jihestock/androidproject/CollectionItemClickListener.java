/*
 * Opens CommentsActivity for a tapped row of MyCollectionActivity's collection list, first logging
 * an analytics event and passing the row's URL, a fixed status of 2, an empty comment name, a
 * one-based position and a title picked from the row's type.
 */
package com.selsarel.jihestock.androidproject;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;
import com.selsarel.jihestock.androidproject.bean.Collection;

class CollectionItemClickListener implements AdapterView.OnItemClickListener {
    final MyCollectionActivity activity;

    CollectionItemClickListener(MyCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes straight into the activity's collections list, so that list must
        // hold the same rows the adapter shows.
        Collection item = this.activity.collections.get(position);
        MobclickAgent.onEvent(this.activity, "MineCollectionDidSelect");
        Intent intent = new Intent();
        intent.setClass(this.activity.context, CommentsActivity.class);
        intent.putExtra("h5url", item.getUrl());
        intent.putExtra("status", 2);
        intent.putExtra("commentName", "");
        // Sent one-based: a tap on row 0 sends 1.
        intent.putExtra("position", position + 1);
        // Any type other than exactly "NEWS", case included, gets the second title; a null type
        // throws here.
        if(item.getType().equals("NEWS")) {
            intent.putExtra("name", "新闻");
        } else {
            intent.putExtra("name", "公告");
        }

        this.activity.startActivity(intent);
    }
}
