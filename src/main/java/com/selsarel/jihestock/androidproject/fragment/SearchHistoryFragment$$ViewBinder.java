/*
 * Binds a SearchHistoryFragment to its inflated layout: bind finds the history header, the delete
 * text, two divider views and two tag flow layouts by id and stores them in the fragment's fields,
 * and unbind nulls all six.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsarel.jihestock.androidproject.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchHistoryFragment$$ViewBinder<T extends SearchHistoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_history, "field 'rl_history'");
    target.rl_history = finder.castView(view, R.id.rl_history, "field 'rl_history'");
    view = finder.findRequiredView(source, R.id.tv_delete_history, "field 'tv_delete_history'");
    target.tv_delete_history = finder.castView(view, R.id.tv_delete_history, "field 'tv_delete_history'");
    // line1 and line2 are plain View fields, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line1 = view;
    view = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line2 = view;
    // castView converts the found view to the TagFlowLayout field type, so a layout that puts
    // another view type at this id fails at this cast.
    view = finder.findRequiredView(source, R.id.flowlayout_search, "field 'flowlayout_search'");
    target.flowlayout_search = finder.castView(view, R.id.flowlayout_search, "field 'flowlayout_search'");
    view = finder.findRequiredView(source, R.id.flowlayout_hot_search, "field 'flowlayout_hot_search'");
    target.flowlayout_hot_search = finder.castView(view, R.id.flowlayout_hot_search, "field 'flowlayout_hot_search'");
  }

  @Override public void unbind(T target) {
    target.rl_history = null;
    target.tv_delete_history = null;
    target.line1 = null;
    target.line2 = null;
    target.flowlayout_search = null;
    target.flowlayout_hot_search = null;
  }
}
