/*
 * Copies six views from a sticky header layout into a header holder's fields and clears them
 * again; bind runs when the holder's constructor calls ButterKnife.bind.
 */
package com.selsarel.jihestock.androidproject.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.selsarel.jihestock.androidproject.R;

public class StrategyStockHistoryThreeAdapter$ViewHolderHeader$$ViewBinder<T extends StrategyStockHistoryThreeAdapter.ViewHolderHeader> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up under source and must exist, or findRequiredView fails naming the field;
   * castView then converts the view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_price_name, "field 'tvPriceName'");
    target.tvPriceName = finder.castView(view, R.id.tv_price_name, "field 'tvPriceName'");
    view = finder.findRequiredView(source, R.id.tv_focus_price_name, "field 'tvFocusPriceName'");
    target.tvFocusPriceName = finder.castView(view, R.id.tv_focus_price_name, "field 'tvFocusPriceName'");
    view = finder.findRequiredView(source, R.id.tv_change_name, "field 'tvChangeName'");
    target.tvChangeName = finder.castView(view, R.id.tv_change_name, "field 'tvChangeName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.ll_focus, "field 'llFocus'");
    target.llFocus = finder.castView(view, R.id.ll_focus, "field 'llFocus'");
  }

  /**
   * Nulling each field drops the holder's references to the header views, reversing bind field for
   * field.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvPriceName = null;
    target.tvFocusPriceName = null;
    target.tvChangeName = null;
    target.tvTime = null;
    target.llFocus = null;
  }
}
