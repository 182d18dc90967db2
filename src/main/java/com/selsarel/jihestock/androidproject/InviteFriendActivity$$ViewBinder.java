/*
 * Connects an InviteFriendActivity to its layout: bind looks up each of eight ids in source and
 * stores the view in the matching field of target, and unbind clears the same eight fields.
 */
package com.selsarel.jihestock.androidproject;

import android.view.View;

import butterknife.ButterKnife;

public class InviteFriendActivity$$ViewBinder<T extends InviteFriendActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted field name when the id is missing from source, so
    // the bind stops there; castView converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.left, "field 'left'");
    target.left = finder.castView(view, R.id.left, "field 'left'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.tv_invite_code, "field 'tvInviteCode'");
    target.tvInviteCode = finder.castView(view, R.id.tv_invite_code, "field 'tvInviteCode'");
    view = finder.findRequiredView(source, R.id.tv_invite, "field 'tvInvite'");
    target.tvInvite = finder.castView(view, R.id.tv_invite, "field 'tvInvite'");
    view = finder.findRequiredView(source, R.id.iv_line_arw, "field 'ivLineArw'");
    target.ivLineArw = finder.castView(view, R.id.iv_line_arw, "field 'ivLineArw'");
    view = finder.findRequiredView(source, R.id.tv_invite_num, "field 'tvInviteNum'");
    target.tvInviteNum = finder.castView(view, R.id.tv_invite_num, "field 'tvInviteNum'");
    // pop_bg is declared as a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.pop_bg, "field 'pop_bg'");
    target.pop_bg = view;
  }

  /**
   * Clearing the fields lets the views go with the screen; the activity reaches this through
   * ButterKnife.unbind in onDestroy.
   */
  @Override public void unbind(T target) {
    target.left = null;
    target.ivRight = null;
    target.layoutTitle = null;
    target.tvInviteCode = null;
    target.tvInvite = null;
    target.ivLineArw = null;
    target.tvInviteNum = null;
    target.pop_bg = null;
  }
}
