/*
 * Connects MainInformationFragment's listview, swipeLayout and rlNoData fields to views found by
 * id, and routes taps on the no-data view to the fragment's onClick. Unbind nulls the three
 * fields.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.widgt.smoothListView.SmoothListView;

public class MainInformationFragment$$ViewBinder<T extends MainInformationFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipeLayout, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.rl_no_data, "field 'rlNoData' and method 'onClick'");
    target.rlNoData = finder.castView(view, R.id.rl_no_data, "field 'rlNoData'");
    // DebouncingOnClickListener ignores taps that arrive before the current one's follow-up has
    // run on the main thread. Rapid repeat taps therefore do not each call onClick and start their
    // own reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.listview = null;
    target.swipeLayout = null;
    target.rlNoData = null;
  }
}
