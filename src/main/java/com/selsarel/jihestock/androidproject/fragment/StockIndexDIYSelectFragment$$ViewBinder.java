/*
 * Wires the fragment's seven bound view fields to views in the inflated layout. bind looks up each
 * view by its resource id in source and casts it to the field's type; findRequiredView fails with
 * a message naming the field when the id is absent. unbind sets the same seven fields back to
 * null, so code must not touch them after unbinding.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsarel.jihestock.androidproject.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class StockIndexDIYSelectFragment$$ViewBinder<T extends StockIndexDIYSelectFragment>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up and cast in turn, so a missing or wrongly typed view stops binding at
   * that field with the quoted field name in the error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.flowlayout_select, "field 'flowlayoutSelect'");
    target.flowlayoutSelect = finder.castView(view, R.id.flowlayout_select, "field 'flowlayoutSelect'");
    view = finder.findRequiredView(source, R.id.listview_left, "field 'listviewLeft'");
    target.listviewLeft = finder.castView(view, R.id.listview_left, "field 'listviewLeft'");
    view = finder.findRequiredView(source, R.id.listview_right, "field 'listviewRight'");
    target.listviewRight = finder.castView(view, R.id.listview_right, "field 'listviewRight'");
    view = finder.findRequiredView(source, R.id.rl_select, "field 'rlSelect'");
    target.rlSelect = finder.castView(view, R.id.rl_select, "field 'rlSelect'");
    view = finder.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'");
    target.rlBottom = finder.castView(view, R.id.rl_bottom, "field 'rlBottom'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
  }

  /**
   * Clears every field bound above; StockIndexDIYSelectFragment's callbacks that touch these views
   * after onDestroyView would then hit null.
   */
  @Override public void unbind(T target) {
    target.tvDesc = null;
    target.flowlayoutSelect = null;
    target.listviewLeft = null;
    target.listviewRight = null;
    target.rlSelect = null;
    target.rlBottom = null;
    target.scrollView = null;
  }
}
