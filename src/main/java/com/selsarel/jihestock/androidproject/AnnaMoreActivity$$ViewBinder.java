/*
 * Binds the three views of AnnaMoreActivity's layout into its fields: bind looks up each view by
 * id and casts it to the field's type, and unbind clears those same fields.
 */
package com.selsarel.jihestock.androidproject;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsarel.jihestock.androidproject.widgt.smoothListView.SmoothListView;

public class AnnaMoreActivity$$ViewBinder<T extends com.selsarel.jihestock.androidproject.AnnaMoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted field description when the id is missing, so the
    // layout must contain left, title and listview.
    view = finder.findRequiredView(source, R.id.left, "field 'left'");
    target.left = (ImageView) finder.castView(view, R.id.left, "field 'left'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.listview, "field 'smoothListView'");
    target.smoothListView = (SmoothListView) finder.castView(view, R.id.listview, "field 'smoothListView'");
  }

  /**
   * Nulling the fields stops the activity from keeping references to its views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.left = null;
    target.title = null;
    target.smoothListView = null;
  }
}
