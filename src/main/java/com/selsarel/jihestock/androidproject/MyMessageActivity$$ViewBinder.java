/*
 * Binds the message screen's eight views onto the activity's fields and clears them again. bind
 * finds each required view by id in the source, casts it to the field's type and assigns it to the
 * target. Unlike the gold-coins binder it attaches no click listeners; MyMessageActivity sets its
 * own in bindListeners. unbind nulls all eight fields, so the activity must not touch them after
 * ButterKnife.unbind.
 */
package com.selsarel.jihestock.androidproject;

import butterknife.ButterKnife;

public class MyMessageActivity$$ViewBinder<T extends MyMessageActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails if its id is missing from the inflated layout, and the description names the
   * field in that error.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.left = finder.castView(finder.findRequiredView(source, R.id.left, "field 'left'"),
        R.id.left, "field 'left'");
    target.tv_right = finder.castView(finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'"),
        R.id.tv_right, "field 'tv_right'");
    target.rl_remind = finder.castView(finder.findRequiredView(source, R.id.rl_remind, "field 'rl_remind'"),
        R.id.rl_remind, "field 'rl_remind'");
    target.rl_message = finder.castView(finder.findRequiredView(source, R.id.rl_message, "field 'rl_message'"),
        R.id.rl_message, "field 'rl_message'");
    target.rl_comment = finder.castView(finder.findRequiredView(source, R.id.rl_comment, "field 'rl_comment'"),
        R.id.rl_comment, "field 'rl_comment'");
    target.tv_remind_count = finder.castView(finder.findRequiredView(source, R.id.tv_remind_count, "field 'tv_remind_count'"),
        R.id.tv_remind_count, "field 'tv_remind_count'");
    target.tv_message_count = finder.castView(finder.findRequiredView(source, R.id.tv_message_count, "field 'tv_message_count'"),
        R.id.tv_message_count, "field 'tv_message_count'");
    target.tv_comment_count = finder.castView(finder.findRequiredView(source, R.id.tv_comment_count, "field 'tv_comment_count'"),
        R.id.tv_comment_count, "field 'tv_comment_count'");
  }

  /**
   * Leaves the click listeners that bindListeners set on these views in place.
   */
  @Override public void unbind(T target) {
    target.left = null;
    target.tv_right = null;
    target.rl_remind = null;
    target.rl_message = null;
    target.rl_comment = null;
    target.tv_remind_count = null;
    target.tv_message_count = null;
    target.tv_comment_count = null;
  }
}
