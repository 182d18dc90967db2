/*
 * Connects StrategyStockHistoryActivity to its layout: bind looks up six views by id and casts
 * each into the matching activity field. It also attaches a debouncing click listener to the back
 * arrow and to the no-data panel, and both listeners forward to the activity's onClick. unbind
 * clears every field that bind set, so the activity no longer holds the bound views after it is
 * destroyed.
 */
package com.selsarel.jihestock.androidproject;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class StrategyStockHistoryActivity$$ViewBinder<T extends StrategyStockHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing required id fails here, with the description naming the field and the handler,
    // instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onClick'");
    target.left = finder.castView(view, R.id.left, "field 'left'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_strategy, "field 'flStrategy'");
    target.flStrategy = finder.castView(view, R.id.fl_strategy, "field 'flStrategy'");
    view = finder.findRequiredView(source, R.id.rl_no_data, "field 'rlNoData' and method 'onClick'");
    target.rlNoData = finder.castView(view, R.id.rl_no_data, "field 'rlNoData'");
    // Uses the same handler as the back arrow; onClick tells the two apart by view id, and the
    // debounce drops taps that arrive in quick succession, so a single retry is sent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.stickyList, "field 'stickyList'");
    target.stickyList = finder.castView(view, R.id.stickyList, "field 'stickyList'");
    view = finder.findRequiredView(source, R.id.tv_no_msg, "field 'tvNoMsg'");
    target.tvNoMsg = finder.castView(view, R.id.tv_no_msg, "field 'tvNoMsg'");
    view = finder.findRequiredView(source, R.id.rl_not_data, "field 'rlNotData'");
    target.rlNotData = finder.castView(view, R.id.rl_not_data, "field 'rlNotData'");
  }

  @Override public void unbind(T target) {
    target.left = null;
    target.flStrategy = null;
    target.rlNoData = null;
    target.stickyList = null;
    target.tvNoMsg = null;
    target.rlNotData = null;
  }
}
