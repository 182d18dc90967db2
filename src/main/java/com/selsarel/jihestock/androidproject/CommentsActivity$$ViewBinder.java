/*
 * Connects the ten view fields of CommentsActivity to their layout ids and detaches them again.
 * bind fetches each view by id from source and, for typed fields, casts it to the field's type
 * before assigning it. unbind sets all ten fields back to null so the activity stops referring to
 * its views. The activity triggers the two through ButterKnife.bind and ButterKnife.unbind.
 */
package com.selsarel.jihestock.androidproject;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class CommentsActivity$$ViewBinder<T extends CommentsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails when the id is absent from source and names the quoted field
   * in its message, so a layout missing one of these ids breaks at bind time rather than on first
   * use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left, "field 'left'");
    target.left = finder.castView(view, R.id.left, "field 'left'");
    view = finder.findRequiredView(source, R.id.baseWebview, "field 'baseWebview'");
    target.baseWebview = finder.castView(view, R.id.baseWebview, "field 'baseWebview'");
    view = finder.findRequiredView(source, R.id.title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.myProgressBar, "field 'myProgressBar'");
    target.myProgressBar = finder.castView(view, R.id.myProgressBar, "field 'myProgressBar'");
    view = finder.findRequiredView(source, R.id.load_reeor, "field 'load_reeor'");
    target.load_reeor = finder.castView(view, R.id.load_reeor, "field 'load_reeor'");
    view = finder.findRequiredView(source, R.id.ll_comments, "field 'll_comments'");
    target.ll_comments = finder.castView(view, R.id.ll_comments, "field 'll_comments'");
    view = finder.findRequiredView(source, R.id.iv_collect, "field 'iv_collect'");
    target.iv_collect = finder.castView(view, R.id.iv_collect, "field 'iv_collect'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'iv_share'");
    target.iv_share = finder.castView(view, R.id.iv_share, "field 'iv_share'");
    view = finder.findRequiredView(source, R.id.view_line, "field 'view_line'");
    // view_line and pop_bg are declared as plain View, so the found view is stored without a
    // castView step.
    target.view_line = view;
    view = finder.findRequiredView(source, R.id.pop_bg, "field 'pop_bg'");
    target.pop_bg = view;
  }

  @Override public void unbind(T target) {
    target.left = null;
    target.baseWebview = null;
    target.tv_title = null;
    target.myProgressBar = null;
    target.load_reeor = null;
    target.ll_comments = null;
    target.iv_collect = null;
    target.iv_share = null;
    target.view_line = null;
    target.pop_bg = null;
  }
}
