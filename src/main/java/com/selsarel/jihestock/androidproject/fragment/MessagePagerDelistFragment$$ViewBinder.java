/*
 * Looks up the listview id in the bound source, casts it and stores it in smoothListView, and
 * nulls that field on unbind. ButterKnife's required lookup throws, naming the field, if the id is
 * missing or the view is not a ListView.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selsarel.jihestock.androidproject.R;

public class MessagePagerDelistFragment$$ViewBinder<T extends com.selsarel.jihestock.androidproject.fragment.MessagePagerDelistFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'smoothListView'");
    target.smoothListView = finder.<ListView>castView(view, R.id.listview, "field 'smoothListView'");
  }

  @Override public void unbind(T target) {
    target.smoothListView = null;
  }
}
