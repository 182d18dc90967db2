/*
 * Connects FinanceFragment's lv and rlNoData fields to views found by id in the inflated layout,
 * and clears them again on unbind.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selsarel.jihestock.androidproject.R;

public class FinanceFragment$$ViewBinder<T extends FinanceFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, and the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.rl_no_data, "field 'rlNoData'");
    target.rlNoData = finder.castView(view, R.id.rl_no_data, "field 'rlNoData'");
  }

  @Override public void unbind(T target) {
    // FinanceFragment's lv == null check depends on these fields being nulled once onDestroyView
    // unbinds.
    target.lv = null;
    target.rlNoData = null;
  }
}
