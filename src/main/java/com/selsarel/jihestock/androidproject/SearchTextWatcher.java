/*
 * Text watcher shared by two search screens. The chosen constructor makes exactly one of activity
 * and pageActivity non-null, and afterTextChanged branches on which one it is. Input is trimmed
 * before any check or query.
 */
package com.selsarel.jihestock.androidproject;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 搜索框输入监听：有内容时显示删除按钮并按登录状态搜索；清空时隐藏删除按钮
 * （搜索页回到历史记录）。搜索页和分市场搜索页共用。
 */
class SearchTextWatcher implements TextWatcher {
    final SearchActivity activity;
    final SearchPageActivity pageActivity;

    SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
        this.pageActivity = null;
    }

    SearchTextWatcher(SearchPageActivity pageActivity) {
        this.activity = null;
        this.pageActivity = pageActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Because of the trim, a field holding only spaces counts as empty: "   " hides the clear
        // icon and, on the search screen, shows the history.
        String queryName = s.toString().trim();
        if (activity != null) {
            if (queryName.length() > 0) {
                activity.iv_delete.setVisibility(View.VISIBLE);
                // isLoading is set true before either query starts; the login state chooses
                // queryLoginInfo or querySecurityInfo.
                activity.isLoading = true;
                if (activity.isLogin) {
                    activity.queryLoginInfo(queryName, false);
                } else {
                    activity.querySecurityInfo(queryName, false);
                }
            } else {
                activity.iv_delete.setVisibility(View.GONE);
                activity.showHistoryFragment();
            }
        } else {
            if (queryName.length() > 0) {
                pageActivity.iv_delete.setVisibility(View.VISIBLE);
                // A new keyword starts again from page 1 of the same market.
                pageActivity.queryName = queryName;
                pageActivity.pageNo = 1;
                // Clearing the results and notifying the adapter first keeps rows for the old
                // keyword from showing while page 1 loads.
                pageActivity.searchResults.clear();
                pageActivity.searchAdapter.notifyDataSetChanged();
                if (pageActivity.loggedIn) {
                    pageActivity.loadSearchPage(false);
                } else {
                    pageActivity.loadRecommendPage(false);
                }
            } else {
                // Unlike the search screen, clearing the field here only hides the icon; the
                // listed results stay.
                pageActivity.iv_delete.setVisibility(View.GONE);
            }
        }
    }
}
