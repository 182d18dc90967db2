/*
 * Binds the four views of StrategyStockDetailFourFragment's layout to its fields by resource id,
 * and clears them again. bind looks up each required view in source; unbind nulls the same four
 * fields. The fragment calls ButterKnife.bind in createView and ButterKnife.unbind in
 * onDestroyView.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.widgt.StrategyFilterFourView;

public class StrategyStockDetailFourFragment$$ViewBinder<T extends StrategyStockDetailFourFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.listview = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
    target.fvTopFilter = (StrategyFilterFourView) finder.castView((View) finder.findRequiredView(source, R.id.fv_top_filter, "field 'fvTopFilter'"), R.id.fv_top_filter, "field 'fvTopFilter'");
    // The field is a plain View, so no cast is needed beyond the lookup.
    target.lineShadowBottom = (View) finder.findRequiredView(source, R.id.line_shadow_bottom, "field 'lineShadowBottom'");
    target.tvNoMsg = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_no_msg, "field 'tvNoMsg'"), R.id.tv_no_msg, "field 'tvNoMsg'");
  }

  /**
   * Releases exactly the views bind stored, so none are held after the fragment's view is gone.
   */
  @Override public void unbind(T target) {
    target.listview = null;
    target.fvTopFilter = null;
    target.lineShadowBottom = null;
    target.tvNoMsg = null;
  }
}
