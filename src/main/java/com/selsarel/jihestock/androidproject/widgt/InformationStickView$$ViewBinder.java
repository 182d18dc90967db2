/*
 * ButterKnife binder: bind finds six required children, namely tab_layout, tv_month, tv_day,
 * tv_time, iv_refresh and rl_live_top, and casts each into its InformationStickView field; unbind
 * sets the same six fields to null.
 */
package com.selsarel.jihestock.androidproject.widgt;

import android.view.View;

import butterknife.ButterKnife;

import com.selsarel.jihestock.androidproject.R;

public class InformationStickView$$ViewBinder<T extends InformationStickView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView throws, quoting its field description, when the id is absent from the
    // source, so every one of these ids must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.tv_month, "field 'tvMonth'");
    target.tvMonth = finder.castView(view, R.id.tv_month, "field 'tvMonth'");
    view = finder.findRequiredView(source, R.id.tv_day, "field 'tvDay'");
    target.tvDay = finder.castView(view, R.id.tv_day, "field 'tvDay'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh'");
    target.ivRefresh = finder.castView(view, R.id.iv_refresh, "field 'ivRefresh'");
    view = finder.findRequiredView(source, R.id.rl_live_top, "field 'rlLiveTop'");
    target.rlLiveTop = finder.castView(view, R.id.rl_live_top, "field 'rlLiveTop'");
  }

  /**
   * Once cleared, the target must be bound again before any of these fields is used.
   */
  @Override public void unbind(T target) {
    target.tabLayout = null;
    target.tvMonth = null;
    target.tvDay = null;
    target.tvTime = null;
    target.ivRefresh = null;
    target.rlLiveTop = null;
  }
}
