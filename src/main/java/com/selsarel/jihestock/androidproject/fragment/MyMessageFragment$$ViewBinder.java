/*
 * Finds the list, the no-data container and the swipe layout in the bound source, casts each one
 * and stores it in the fragment's fields, then nulls all three on unbind. Each lookup is required,
 * so ButterKnife throws, naming the field, when an id is missing or the view has another type. The
 * same three ids are bound for the two paged message fragments.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selsarel.jihestock.androidproject.R;

public class MyMessageFragment$$ViewBinder<T extends com.selsarel.jihestock.androidproject.fragment.MyMessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.<ListView>castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.rl_no_data, "field 'rlNoData'");
    target.rlNoData = finder.<LinearLayout>castView(view, R.id.rl_no_data, "field 'rlNoData'");
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'");
    target.swipeLayout = finder.<SwipeRefreshLayout>castView(view, R.id.swipeLayout, "field 'swipeLayout'");
  }

  @Override public void unbind(T target) {
    target.listview = null;
    target.rlNoData = null;
    target.swipeLayout = null;
  }
}
