/*
 * Fills the version label and update row of a MyAboutActivity from the layout, and clears them on
 * unbind.
 */
package com.selsarel.jihestock.androidproject;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MyAboutActivity$$ViewBinder<T extends MyAboutActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Both views must exist in the layout and match the field types, or binding fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.rl_update, "field 'rlUpdate'");
    target.rlUpdate = finder.castView(view, R.id.rl_update, "field 'rlUpdate'");
  }

  /**
   * Nulling the two fields releases the activity's references to these views.
   */
  @Override public void unbind(T target) {
    target.tvVersion = null;
    target.rlUpdate = null;
  }
}
