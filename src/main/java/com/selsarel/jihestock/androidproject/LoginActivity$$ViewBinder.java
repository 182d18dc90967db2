/*
 * Binds four views of a LoginActivity to its fields by resource id, and clears them again. bind
 * fetches each view with findRequiredView and casts it with castView to the field's declared type,
 * except viewInvite, which takes the plain View. unbind resets the same four fields to null.
 */
package com.selsarel.jihestock.androidproject;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_invite, "field 'rlInvite'");
    target.rlInvite = finder.castView(view, R.id.rl_invite, "field 'rlInvite'");
    view = finder.findRequiredView(source, R.id.view_invite, "field 'viewInvite'");
    target.viewInvite = view;
    view = finder.findRequiredView(source, R.id.iv_code_delete, "field 'ivCodeDelete'");
    target.ivCodeDelete = finder.castView(view, R.id.iv_code_delete, "field 'ivCodeDelete'");
    view = finder.findRequiredView(source, R.id.tv_invite_code, "field 'tvInviteCode'");
    target.tvInviteCode = finder.castView(view, R.id.tv_invite_code, "field 'tvInviteCode'");
  }

  /**
   * Nulls exactly the fields bind assigned. LoginActivity.onDestroy reaches this through
   * ButterKnife.unbind.
   */
  @Override public void unbind(T target) {
    target.rlInvite = null;
    target.viewInvite = null;
    target.ivCodeDelete = null;
    target.tvInviteCode = null;
  }
}
