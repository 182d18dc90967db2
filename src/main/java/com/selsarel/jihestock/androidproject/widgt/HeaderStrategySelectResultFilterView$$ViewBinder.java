/*
 * ButterKnife binder: bind finds the fv_filter child in the source and stores it, cast, in the
 * target's fv_filter field, and unbind sets that field back to null.
 */
package com.selsarel.jihestock.androidproject.widgt;

import android.view.View;

import butterknife.ButterKnife;

import com.selsarel.jihestock.androidproject.R;

public class HeaderStrategySelectResultFilterView$$ViewBinder<T extends HeaderStrategySelectResultFilterView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fv_filter, "field 'fv_filter'");
    // castView converts to the field's declared type, so the fv_filter id must belong to a
    // StrategySelectResultFiterView or binding stops with an error.
    target.fv_filter = finder.castView(view, R.id.fv_filter, "field 'fv_filter'");
  }

  @Override public void unbind(T target) {
    target.fv_filter = null;
  }
}
