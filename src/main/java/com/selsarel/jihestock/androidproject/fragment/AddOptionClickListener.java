/*
 * Opens the search screen when tapped, after logging the analytics event "OptionAddOption" and
 * setting the fragment's needRefresh flag.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.selsarel.jihestock.androidproject.SearchActivity;

class AddOptionClickListener implements View.OnClickListener {

    final MainOptionalFragment fragment;

    AddOptionClickListener(MainOptionalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(fragment.activity, "OptionAddOption");
        // The flag is set before the search screen starts, so it is already true whenever the user
        // comes back to this fragment.
        fragment.needRefresh = true;
        Intent intent = new Intent(fragment.context, SearchActivity.class);
        fragment.startActivity(intent);
    }
}
