/*
 * Connects StockReferenceDataActivity to its layout: bind looks up the back arrow and the grid by
 * id, stores them in the activity's fields and routes back-arrow taps to onClick, and unbind nulls
 * the same two fields.
 */
package com.selsarel.jihestock.androidproject;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class StockReferenceDataActivity$$ViewBinder<T extends StockReferenceDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is missing from the layout,
    // rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onClick'");
    target.left = finder.castView(view, R.id.left, "field 'left'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.gv_refer_data, "field 'gvReferData'");
    target.gvReferData = finder.castView(view, R.id.gv_refer_data, "field 'gvReferData'");
  }

  @Override public void unbind(T target) {
    target.left = null;
    target.gvReferData = null;
  }
}
