/*
 * Wires the price and change TextViews into a StrategySelectResultFiterView: bind finds each view
 * by id in source and casts it into the target's field, and unbind sets both fields back to null.
 */
package com.selsarel.jihestock.androidproject.widgt;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsarel.jihestock.androidproject.R;

public class StrategySelectResultFiterView$$ViewBinder<T extends StrategySelectResultFiterView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error raised when the id is not found.
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_change, "field 'tvChange'");
    target.tvChange = finder.castView(view, R.id.tv_change, "field 'tvChange'");
  }

  @Override public void unbind(T target) {
    target.tvPrice = null;
    target.tvChange = null;
  }
}
