/*
 * Wires a SearchFragment to its inflated layout: bind looks up the four market list views by id in
 * the source and casts each one into the matching field, and unbind sets those fields back to
 * null.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.widgt.MyListview;

public class SearchFragment$$ViewBinder<T extends SearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so if an id is missing from the source, binding fails here and
    // ButterKnife's error names the quoted field.
    view = finder.findRequiredView(source, R.id.lv_sh, "field 'lv_sh'");
    target.lv_sh = finder.castView(view, R.id.lv_sh, "field 'lv_sh'");
    view = finder.findRequiredView(source, R.id.lv_sz, "field 'lv_sz'");
    target.lv_sz = finder.castView(view, R.id.lv_sz, "field 'lv_sz'");
    view = finder.findRequiredView(source, R.id.lv_hk, "field 'lv_hk'");
    target.lv_hk = finder.castView(view, R.id.lv_hk, "field 'lv_hk'");
    view = finder.findRequiredView(source, R.id.lv_fund, "field 'lv_fund'");
    target.lv_fund = finder.castView(view, R.id.lv_fund, "field 'lv_fund'");
  }

  @Override public void unbind(T target) {
    target.lv_sh = null;
    target.lv_sz = null;
    target.lv_hk = null;
    target.lv_fund = null;
  }
}
