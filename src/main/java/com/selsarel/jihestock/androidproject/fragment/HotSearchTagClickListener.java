/*
 * Passes the query name of a tapped hot-search tag to the host activity through OnKeywordListener.
 * It reads the fragment's topQueries through the HotSearchCallback that installed it, and the tag
 * position indexes that list.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

class HotSearchTagClickListener implements TagFlowLayout.OnTagClickListener {

    final HotSearchCallback parent;

    HotSearchTagClickListener(HotSearchCallback parent) {
        this.parent = parent;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        //把点击的关键词交给Activity
        if (this.parent.fragment.getActivity() instanceof SearchHistoryFragment
                .OnKeywordListener) {
            ((SearchHistoryFragment.OnKeywordListener) this.parent.fragment.getActivity())
                    .onKeywordSelected(this.parent.fragment.topQueries.get(position)
                    .getQueryName());
        }
        // Returns false for every tag, whether or not the host received the keyword.
        return false;
    }
}
