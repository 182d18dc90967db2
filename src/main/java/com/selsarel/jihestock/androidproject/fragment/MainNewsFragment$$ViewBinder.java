/*
 * Binds the three views MainNewsFragment uses (the sticky-header list, the swipe-refresh container
 * and the empty-state layout) from the inflated root into its fields. ButterKnife.bind in
 * createView runs bind, and ButterKnife.unbind in onDestroyView runs unbind, which clears those
 * fields.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.widgt.StickyList.StickyListHeadersListView;

public class MainNewsFragment$$ViewBinder<T extends MainNewsFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with an error naming the quoted field if the id is absent, and
        // castView fails the same way if the view has another type.
        target.stickyList = ((StickyListHeadersListView) finder.castView((View) finder
                .findRequiredView(source, R.id.stickyList, "field 'stickyList'"), R.id.stickyList,
                "field 'stickyList'"));
        target.swipeLayout = ((SwipeRefreshLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'"),
                R.id.swipeLayout, "field 'swipeLayout'"));
        target.rlNoData = ((RelativeLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.rl_no_data, "field 'rlNoData'"), R.id.rl_no_data,
                "field 'rlNoData'"));
    }

    @Override
    public void unbind(T target) {
        target.stickyList = null;
        target.swipeLayout = null;
        target.rlNoData = null;
    }
}
