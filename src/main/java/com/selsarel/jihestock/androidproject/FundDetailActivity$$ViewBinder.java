/*
 * Binds the views of a FundDetailActivity to its fields. bind looks up each required view by
 * resource id in the given source and casts it to the field's type. unbind sets the same thirteen
 * fields back to null. bind has to run before the activity touches any of these fields, and after
 * unbind every one of them is null.
 */
package com.selsarel.jihestock.androidproject;

import android.view.View;

import butterknife.ButterKnife;

/**
 * The type parameter is bounded by FundDetailActivity, so one binder also serves its subclasses.
 * Fields are written directly, which needs them to be visible to this package.
 */
public class FundDetailActivity$$ViewBinder<T extends FundDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the target field, which may differ from the id: title fills
    // tv_title and iv_right fills right. ButterKnife uses the description in its error when a
    // required view is missing.
    view = finder.findRequiredView(source, R.id.left, "field 'left'");
    target.left = finder.castView(view, R.id.left, "field 'left'");
    view = finder.findRequiredView(source, R.id.baseWebview, "field 'baseWebview'");
    target.baseWebview = finder.castView(view, R.id.baseWebview, "field 'baseWebview'");
    view = finder.findRequiredView(source, R.id.title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.title2, "field 'tv_title2'");
    target.tv_title2 = finder.castView(view, R.id.title2, "field 'tv_title2'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'right'");
    target.right = finder.castView(view, R.id.iv_right, "field 'right'");
    view = finder.findRequiredView(source, R.id.myProgressBar, "field 'myProgressBar'");
    target.myProgressBar = finder.castView(view, R.id.myProgressBar, "field 'myProgressBar'");
    view = finder.findRequiredView(source, R.id.load_reeor, "field 'load_reeor'");
    target.load_reeor = finder.castView(view, R.id.load_reeor, "field 'load_reeor'");
    view = finder.findRequiredView(source, R.id.rl_add_optional, "field 'rl_add_optional'");
    target.rl_add_optional = finder.castView(view, R.id.rl_add_optional, "field 'rl_add_optional'");
    view = finder.findRequiredView(source, R.id.iv_add_optional, "field 'iv_add_optional'");
    target.iv_add_optional = finder.castView(view, R.id.iv_add_optional, "field 'iv_add_optional'");
    view = finder.findRequiredView(source, R.id.tv_add_optional, "field 'tv_add_optional'");
    target.tv_add_optional = finder.castView(view, R.id.tv_add_optional, "field 'tv_add_optional'");
    view = finder.findRequiredView(source, R.id.tv_remind, "field 'tv_remind'");
    target.tv_remind = finder.castView(view, R.id.tv_remind, "field 'tv_remind'");
    view = finder.findRequiredView(source, R.id.tv_comments, "field 'tv_comments'");
    target.tv_comments = finder.castView(view, R.id.tv_comments, "field 'tv_comments'");
    // pop_bg is declared as a plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.pop_bg, "field 'pop_bg'");
    target.pop_bg = view;
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind fills, so the activity no longer holds the views. The
    // activity reaches this through ButterKnife.unbind in onDestroy.
    target.left = null;
    target.baseWebview = null;
    target.tv_title = null;
    target.tv_title2 = null;
    target.right = null;
    target.myProgressBar = null;
    target.load_reeor = null;
    target.rl_add_optional = null;
    target.iv_add_optional = null;
    target.tv_add_optional = null;
    target.tv_remind = null;
    target.tv_comments = null;
    target.pop_bg = null;
  }
}
