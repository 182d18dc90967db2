/*
 * Binds the views of the stock result screen into the activity's fields by id, casting each one to
 * its field type. The back button and the bottom bar also get a debouncing click listener that
 * forwards to the activity's onClick. unbind clears the same seven fields, and the activity calls
 * it from onDestroy.
 */
package com.selsarel.jihestock.androidproject;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class StockIndexSelectResultActivity$$ViewBinder<T extends StockIndexSelectResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView serves both the field and the listener. A missing view therefore fails at
    // bind time, and the description string names the field and method that needed it.
    view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onClick'");
    target.left = finder.castView(view, R.id.left, "field 'left'");
    // The debouncing listener drops rapid repeat clicks, so a double tap on the back button
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom' and method 'onClick'");
    target.rlBottom = finder.castView(view, R.id.rl_bottom, "field 'rlBottom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.listview = finder.castView(finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
    target.fvTopFilter = finder.castView(finder.findRequiredView(source, R.id.fv_top_filter, "field 'fvTopFilter'"), R.id.fv_top_filter, "field 'fvTopFilter'");
    // lineShadowBottom is declared as a plain View, so no cast is needed.
    target.lineShadowBottom = finder.findRequiredView(source, R.id.line_shadow_bottom, "field 'lineShadowBottom'");
    target.rlNoData = finder.castView(finder.findRequiredView(source, R.id.rl_no_data, "field 'rlNoData'"), R.id.rl_no_data, "field 'rlNoData'");
  }

  /**
   * Nulling the fields stops the finished activity from holding on to its views.
   */
  @Override public void unbind(T target) {
    target.left = null;
    target.title = null;
    target.rlBottom = null;
    target.listview = null;
    target.fvTopFilter = null;
    target.lineShadowBottom = null;
    target.rlNoData = null;
  }
}
