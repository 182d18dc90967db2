/*
 * Binds RecommendedStrategyFragment's list and no-data views from the source by resource id, and
 * fails if either is missing or has another type. unbind sets both fields back to null, which is
 * why the fragment's callbacks null-check rlNoData.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.selsarel.jihestock.androidproject.R;

public class RecommendedStrategyFragment$$ViewBinder<T extends com.selsarel.jihestock.androidproject.fragment.RecommendedStrategyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (ListView) finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.rl_no_data, "field 'rlNoData'");
    target.rlNoData = (RelativeLayout) finder.castView(view, R.id.rl_no_data, "field 'rlNoData'");
  }

  @Override public void unbind(T target) {
    target.listview = null;
    target.rlNoData = null;
  }
}
