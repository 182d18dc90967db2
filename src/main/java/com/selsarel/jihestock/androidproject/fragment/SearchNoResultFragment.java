/*
 * Shows a fixed layout for a search with no results; it binds no views, and its initViews,
 * setListeners and loadData hooks do nothing, as the layout has no fields to fill.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selsarel.jihestock.androidproject.R;

/**
 * 搜索无结果页面
 */
public class SearchNoResultFragment extends BaseFragment {

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_search_no_result, null);

        return view;
    }

    @Override
    protected void initViews(View view) {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void loadData() {

    }
}
