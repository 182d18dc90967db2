/*
 * Connects the message page's header, list and empty-state views to the fields of a
 * MessagePageActivity, and releases them again. bind fills the five view fields from the layout,
 * and unbind nulls the same five fields.
 */
package com.selsarel.jihestock.androidproject;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsarel.jihestock.androidproject.widgt.smoothListView.SmoothListView;

public class MessagePageActivity$$ViewBinder<T extends MessagePageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id and must exist, then cast to the field's type. The quoted field
   * name only labels errors, so a missing or wrongly typed view fails at bind time rather than
   * later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left, "field 'left'");
    target.left = finder.castView(view, R.id.left, "field 'left'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_no_msg, "field 'tv_no_msg'");
    target.tv_no_msg = finder.castView(view, R.id.tv_no_msg, "field 'tv_no_msg'");
  }

  /**
   * Clearing every bound field means the activity no longer holds references to its views once it
   * has been unbound.
   */
  @Override public void unbind(T target) {
    target.left = null;
    target.title = null;
    target.tv_right = null;
    target.listView = null;
    target.tv_no_msg = null;
  }
}
