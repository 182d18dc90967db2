/*
 * Connects RemindActivity's @Bind fields to views looked up by resource id, and clears them again.
 * bind looks up each id through the finder in the source view tree and stores the result in the
 * matching field of target. unbind sets the same twelve fields back to null. bind must run before
 * the activity reads any of these fields, and unbind only after it stops using them.
 */
package com.selsarel.jihestock.androidproject;

import android.view.View;

import butterknife.ButterKnife;

public class RemindActivity$$ViewBinder<T extends com.selsarel.jihestock.androidproject.RemindActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout, so every binding here is mandatory.
    view = finder.findRequiredView(source, R.id.left, "field 'left'");
    target.left = finder.castView(view, R.id.left, "field 'left'");
    view = finder.findRequiredView(source, R.id.item_remind_stock, "field 'item_remind_stock'");
    // Fields declared as plain View take the found view directly; castView is only needed where
    // the field has a narrower type such as ImageView, TextView or SwitchView.
    target.item_remind_stock = view;
    view = finder.findRequiredView(source, R.id.include_price_fall, "field 'include_price_fall'");
    target.include_price_fall = view;
    view = finder.findRequiredView(source, R.id.include_price_add, "field 'include_price_add'");
    target.include_price_add = view;
    view = finder.findRequiredView(source, R.id.include_price_gain, "field 'include_price_gain'");
    target.include_price_gain = view;
    view = finder.findRequiredView(source, R.id.include_price_drop, "field 'include_price_drop'");
    target.include_price_drop = view;
    view = finder.findRequiredView(source, R.id.rl_price_gain, "field 'rl_price_gain'");
    target.rl_price_gain = finder.castView(view, R.id.rl_price_gain, "field 'rl_price_gain'");
    view = finder.findRequiredView(source, R.id.rl_price_drop, "field 'rl_price_drop'");
    target.rl_price_drop = finder.castView(view, R.id.rl_price_drop, "field 'rl_price_drop'");
    view = finder.findRequiredView(source, R.id.viewswitch_anna, "field 'viewswitch_anna'");
    target.viewswitch_anna = finder.castView(view, R.id.viewswitch_anna, "field 'viewswitch_anna'");
    view = finder.findRequiredView(source, R.id.right, "field 'right'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    view = finder.findRequiredView(source, R.id.tv_priced, "field 'tvPriced'");
    target.tvPriced = finder.castView(view, R.id.tv_priced, "field 'tvPriced'");
    view = finder.findRequiredView(source, R.id.tv_changed, "field 'tvChanged'");
    target.tvChanged = finder.castView(view, R.id.tv_changed, "field 'tvChanged'");
  }

  @Override public void unbind(T target) {
    // Nulling every field lets the views be released once the activity is torn down; any read of
    // these fields after this returns null.
    target.left = null;
    target.item_remind_stock = null;
    target.include_price_fall = null;
    target.include_price_add = null;
    target.include_price_gain = null;
    target.include_price_drop = null;
    target.rl_price_gain = null;
    target.rl_price_drop = null;
    target.viewswitch_anna = null;
    target.right = null;
    target.tvPriced = null;
    target.tvChanged = null;
  }
}
