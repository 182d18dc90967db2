/*
 * ButterKnife view binder for StrategyStockDetailThreeFragment. bind looks up each required view
 * by id in the source and stores it in the matching fragment field, casting where the field type
 * is narrower than View. unbind sets the same four fields back to null.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.widgt.StrategyFilterThreeView;

public class StrategyStockDetailThreeFragment$$ViewBinder<T extends StrategyStockDetailThreeFragment> implements ButterKnife.ViewBinder<T> {

  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, so the layout must contain all four views.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.fv_top_filter, "field 'fvTopFilter'");
    target.fvTopFilter = finder.castView(view, R.id.fv_top_filter, "field 'fvTopFilter'");
    view = finder.findRequiredView(source, R.id.line_shadow_bottom, "field 'lineShadowBottom'");
    // No cast is needed because the field is a plain View.
    target.lineShadowBottom = view;
    view = finder.findRequiredView(source, R.id.tv_no_msg, "field 'tvNoMsg'");
    target.tvNoMsg = finder.castView(view, R.id.tv_no_msg, "field 'tvNoMsg'");
  }

  public void unbind(T target) {
    target.listview = null;
    target.fvTopFilter = null;
    target.lineShadowBottom = null;
    target.tvNoMsg = null;
  }
}
