/*
 * Fills StockDetailShareBonusFragment's myListView and rlNoData by looking each id up in source,
 * where a missing view makes findRequiredView fail, and casting it. unbind returns both fields to
 * null.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.selsarel.jihestock.androidproject.R;

public class StockDetailShareBonusFragment$$ViewBinder<T extends StockDetailShareBonusFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myListView, "field 'myListView'");
    target.myListView = finder.castView(view, R.id.myListView, "field 'myListView'");
    view = finder.findRequiredView(source, R.id.rl_no_data, "field 'rlNoData'");
    target.rlNoData = finder.castView(view, R.id.rl_no_data, "field 'rlNoData'");
  }

  @Override public void unbind(T target) {
    target.myListView = null;
    target.rlNoData = null;
  }
}
