/*
 * ButterKnife view binder that fills StrategyFilterFourView's three TextView fields from the views
 * with matching ids and clears them again on unbind.
 */
package com.selsarel.jihestock.androidproject.widgt;

import android.view.View;

import butterknife.ButterKnife;

import com.selsarel.jihestock.androidproject.R;

public class StrategyFilterFourView$$ViewBinder<T extends com.selsarel.jihestock.androidproject.widgt.StrategyFilterFourView> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field name in its message if the id isn't found;
   * castView converts the view to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_focus_price, "field 'tvFocusPrice'");
    target.tvFocusPrice = finder.castView(view, R.id.tv_focus_price, "field 'tvFocusPrice'");
    view = finder.findRequiredView(source, R.id.tv_change, "field 'tvChange'");
    target.tvChange = finder.castView(view, R.id.tv_change, "field 'tvChange'");
  }

  /**
   * Drops the references so the target no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.tvPrice = null;
    target.tvFocusPrice = null;
    target.tvChange = null;
  }
}
