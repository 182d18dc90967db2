/*
 * Fills eight view fields of Guide2Activity by resource id in bind and nulls them in unbind. The
 * two clickable views, tv_left and rl_bottom, each get their own debounced listener. Both
 * listeners forward the clicked view to the activity's single onClick(View), which tells them
 * apart by id. Every lookup goes through findRequiredView, so the layout has to contain all eight
 * ids.
 */
package com.selsarel.jihestock.androidproject;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class Guide2Activity$$ViewBinder<T extends Guide2Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view variable is reused. This lookup serves both the tvLeft cast and its listener before
    // the variable is replaced by the rl_bottom lookup.
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onClick'");
    target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Passing clickedView lets the shared onClick switch on its id.
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom' and method 'onClick'");
    target.rlBottom = finder.castView(view, R.id.rl_bottom, "field 'rlBottom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Views without click handling are found and cast in one expression. The id and description
    // are given again to castView for its error message if the view's type does not match the
    // field.
    target.llTab = finder.castView(finder.findRequiredView(source, R.id.ll_tab, "field 'llTab'"), R.id.ll_tab, "field 'llTab'");
    target.gvStrategy = finder.castView(finder.findRequiredView(source, R.id.gv_strategy, "field 'gvStrategy'"), R.id.gv_strategy, "field 'gvStrategy'");
    target.gvStock = finder.castView(finder.findRequiredView(source, R.id.gv_stock, "field 'gvStock'"), R.id.gv_stock, "field 'gvStock'");
    target.tvStrategyTitle = finder.castView(finder.findRequiredView(source, R.id.tv_strategy_title, "field 'tvStrategyTitle'"), R.id.tv_strategy_title, "field 'tvStrategyTitle'");
    target.tvStockTitle = finder.castView(finder.findRequiredView(source, R.id.tv_stock_title, "field 'tvStockTitle'"), R.id.tv_stock_title, "field 'tvStockTitle'");
    target.ivLoading = finder.castView(finder.findRequiredView(source, R.id.iv_loading, "field 'ivLoading'"), R.id.iv_loading, "field 'ivLoading'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field bound above. The click listeners remain on the views.
    target.tvLeft = null;
    target.rlBottom = null;
    target.llTab = null;
    target.gvStrategy = null;
    target.gvStock = null;
    target.tvStrategyTitle = null;
    target.tvStockTitle = null;
    target.ivLoading = null;
  }
}
