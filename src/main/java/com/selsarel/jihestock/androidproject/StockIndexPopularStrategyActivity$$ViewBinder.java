/*
 * Binds a StockIndexPopularStrategyActivity's views. bind finds the left image and the fragment
 * frame by id and stores them in target's fields. Clicks on the left image go through a debouncing
 * listener to target's no-argument onClick. unbind clears both fields.
 */
package com.selsarel.jihestock.androidproject;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class StockIndexPopularStrategyActivity$$ViewBinder<T extends com.selsarel.jihestock.androidproject.StockIndexPopularStrategyActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onClick'");
    target.left = finder.castView(view, R.id.left, "field 'left'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        // The clicked view is dropped because onClick takes no parameter.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.fragmentLayout, "field 'fragmentLayout'");
    target.fragmentLayout = finder.castView(view, R.id.fragmentLayout, "field 'fragmentLayout'");
  }

  @Override
  public void unbind(T target) {
    target.left = null;
    target.fragmentLayout = null;
  }
}
