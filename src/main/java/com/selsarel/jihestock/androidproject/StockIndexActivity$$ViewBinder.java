/*
 * Wires a StockIndexActivity's views to its fields. bind looks up each required view by id in
 * source and casts it into the matching target field. Clicks on the left image and the right text
 * go through a debouncing listener to target.onClick, with the clicked view passed along. unbind
 * nulls the same four fields.
 */
package com.selsarel.jihestock.androidproject;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class StockIndexActivity$$ViewBinder<T extends com.selsarel.jihestock.androidproject.StockIndexActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onClick'");
    target.left = finder.castView(view, R.id.left, "field 'left'");
    // DebouncingOnClickListener ignores a second click that comes in before the first has been
    // handled, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    // tabLayout and fragmentLayout get no click listener. findRequiredView throws if either id is
    // missing from the inflated layout.
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.fragmentLayout, "field 'fragmentLayout'");
    target.fragmentLayout = finder.castView(view, R.id.fragmentLayout, "field 'fragmentLayout'");
  }

  @Override
  public void unbind(T target) {
    target.left = null;
    target.tvRight = null;
    target.tabLayout = null;
    target.fragmentLayout = null;
  }
}
