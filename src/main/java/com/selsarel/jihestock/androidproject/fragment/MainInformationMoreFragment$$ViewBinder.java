/*
 * Looks up each view that MainInformationMoreFragment binds, by resource id in the source, casts
 * it to the field's type and stores it on the fragment. It also routes taps on the no-data layout
 * to the fragment's onClick. unbind clears the same six fields so the fragment keeps no view
 * references once its view is gone. bind must run before any of these fields is read.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.widgt.InformationStickView;
import com.selsarel.jihestock.androidproject.widgt.smoothListView.SmoothListView;

public class MainInformationMoreFragment$$ViewBinder<T extends com.selsarel.jihestock.androidproject.fragment.MainInformationMoreFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so the layout must
    // contain every id bound here.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (SmoothListView) finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'");
    target.swipeLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipeLayout, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.rl_no_data, "field 'rlNoData' and method 'onClick'");
    target.rlNoData = (RelativeLayout) finder.castView(view, R.id.rl_no_data, "field 'rlNoData'");
    // The debouncing listener merges rapid repeated taps into one onClick call, so one tap on the
    // no-data area starts only one reload.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.fv_top_filter, "field 'fvTopFilter'");
    target.fvTopFilter = (InformationStickView) finder.castView(view, R.id.fv_top_filter, "field 'fvTopFilter'");
    view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    target.llTop = (LinearLayout) finder.castView(view, R.id.ll_top, "field 'llTop'");
    view = finder.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    // viewTop is kept as a plain View, so it needs no cast.
    target.viewTop = view;
  }

  @Override
  public void unbind(T target) {
    // Nulling these fields mirrors bind. Any code that runs after unbind and touches them must
    // check for null.
    target.listview = null;
    target.swipeLayout = null;
    target.rlNoData = null;
    target.fvTopFilter = null;
    target.llTop = null;
    target.viewTop = null;
  }
}
