/*
 * Binds the strategy screen's views from its layout and routes its two clickable views to the
 * activity's click handler. bind looks up each required view in source, casts it into the matching
 * field of target, and gives the back icon and the right-hand text a click listener that calls
 * target.onClick. unbind clears the same four fields.
 */
package com.selsarel.jihestock.androidproject;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RecommendedStrategyActivity$$ViewBinder<T extends RecommendedStrategyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this description if the id is missing from the layout, so the
    // layout must contain every id looked up here.
    view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onClick'");
    target.left = finder.castView(view, R.id.left, "field 'left'");
    // DebouncingOnClickListener filters out rapid repeated clicks before doClick runs, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The tab bar and pager get no listeners here; the activity attaches its own in initViewPager
    // after binding.
    target.tabLayout = finder.castView(finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'"), R.id.tab_layout, "field 'tabLayout'");
    target.vp = finder.castView(finder.findRequiredView(source, R.id.vp, "field 'vp'"), R.id.vp, "field 'vp'");
  }

  @Override public void unbind(T target) {
    target.left = null;
    target.tvRight = null;
    target.tabLayout = null;
    target.vp = null;
  }
}
