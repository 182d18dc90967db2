/*
 * Binds the gold-coins screen's views onto the activity's fields and clears them again. bind finds
 * each required view by id in the source, casts it to the field's type and assigns it to the
 * target. The back button and the no-data panel also get a debouncing click listener that forwards
 * to target.onClick. unbind nulls every field that bind set, so bind must run before the fields
 * are used, and nothing may touch them after unbind.
 */
package com.selsarel.jihestock.androidproject;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MyDayGoldCoinsActivity$$ViewBinder<T extends MyDayGoldCoinsActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view is looked up once and used twice, for the field and for the listener, so the
    // description names both uses; that text is what a missing-id error reports.
    view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onClick'");
    target.left = finder.castView(view, R.id.left, "field 'left'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a double tap on back reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivHeader = finder.castView(finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'"),
        R.id.iv_header, "field 'ivHeader'");
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"),
        R.id.tv_name, "field 'tvName'");
    target.idRecyclerviewTask = finder.castView(finder.findRequiredView(source, R.id.id_recyclerview_task, "field 'idRecyclerviewTask'"),
        R.id.id_recyclerview_task, "field 'idRecyclerviewTask'");
    target.listview = finder.castView(finder.findRequiredView(source, R.id.listview, "field 'listview'"),
        R.id.listview, "field 'listview'");
    target.tvAllGold = finder.castView(finder.findRequiredView(source, R.id.tv_all_gold, "field 'tvAllGold'"),
        R.id.tv_all_gold, "field 'tvAllGold'");
    target.tvWinGold = finder.castView(finder.findRequiredView(source, R.id.tv_win_gold, "field 'tvWinGold'"),
        R.id.tv_win_gold, "field 'tvWinGold'");
    target.rlDayTask = finder.castView(finder.findRequiredView(source, R.id.rl_day_task, "field 'rlDayTask'"),
        R.id.rl_day_task, "field 'rlDayTask'");
    target.llOnceTask = finder.castView(finder.findRequiredView(source, R.id.ll_once_task, "field 'llOnceTask'"),
        R.id.ll_once_task, "field 'llOnceTask'");
    // Tapping the no-data panel goes through the same onClick, which sends the task request again.
    view = finder.findRequiredView(source, R.id.rl_no_data, "field 'rlNoData' and method 'onClick'");
    target.rlNoData = finder.castView(view, R.id.rl_no_data, "field 'rlNoData'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the same ten fields bind assigned; the click listeners set on the views are not removed
   * here.
   */
  @Override public void unbind(T target) {
    target.left = null;
    target.ivHeader = null;
    target.tvName = null;
    target.idRecyclerviewTask = null;
    target.listview = null;
    target.tvAllGold = null;
    target.tvWinGold = null;
    target.rlDayTask = null;
    target.llOnceTask = null;
    target.rlNoData = null;
  }
}
