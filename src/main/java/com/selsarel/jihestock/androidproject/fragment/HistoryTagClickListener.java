/*
 * Passes the name of a tapped search-history tag to the host activity through
 * SearchHistoryFragment.OnKeywordListener, only when the activity implements it.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

class HistoryTagClickListener implements TagFlowLayout.OnTagClickListener {

    final SearchHistoryFragment fragment;

    HistoryTagClickListener(SearchHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        //把点击的关键词交给Activity
        if (fragment.getActivity() instanceof SearchHistoryFragment.OnKeywordListener) {
            ((SearchHistoryFragment.OnKeywordListener) fragment.getActivity()).onKeywordSelected(fragment.histories.get
                    (position).getName());
        }
        // Returns false for every tag, whether or not the keyword was passed on.
        return false;
    }
}
