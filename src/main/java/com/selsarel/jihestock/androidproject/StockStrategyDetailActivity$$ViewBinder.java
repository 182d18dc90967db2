/*
 * Looks up each view that StockStrategyDetailActivity's bound fields expect in the given source,
 * casts it to the field's type and assigns it. unbind nulls the same five fields so the activity
 * keeps no view references after teardown.
 */
package com.selsarel.jihestock.androidproject;

import android.view.View;

import butterknife.ButterKnife;

public class StockStrategyDetailActivity$$ViewBinder<T extends StockStrategyDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. The quoted description names the field in the error ButterKnife
   * raises when the id is absent from the layout or the view has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left, "field 'left'");
    target.left = finder.castView(view, R.id.left, "field 'left'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.right, "field 'right'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.fl_strategy, "field 'flStrategy'");
    target.flStrategy = finder.castView(view, R.id.fl_strategy, "field 'flStrategy'");
  }

  @Override public void unbind(T target) {
    target.left = null;
    target.title = null;
    target.right = null;
    target.layoutTitle = null;
    target.flStrategy = null;
  }
}
