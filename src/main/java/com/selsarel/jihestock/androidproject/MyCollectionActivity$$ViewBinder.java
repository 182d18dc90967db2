/*
 * Connects the back button, the swipe-menu list and the article label of a MyCollectionActivity to
 * its fields, and clears them again.
 */
package com.selsarel.jihestock.androidproject;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsarel.jihestock.androidproject.widgt.swipemenulistview.SwipeMenuListView;

public class MyCollectionActivity$$ViewBinder<T extends MyCollectionActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each of the three views must be present in the layout with a compatible type, or binding stops
   * with an error that names the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left, "field 'left'");
    target.left = finder.castView(view, R.id.left, "field 'left'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_article, "field 'tv_article'");
    target.tv_article = finder.castView(view, R.id.tv_article, "field 'tv_article'");
  }

  /**
   * Nulls all three bound fields, so the activity no longer refers to its views.
   */
  @Override public void unbind(T target) {
    target.left = null;
    target.listView = null;
    target.tv_article = null;
  }
}
