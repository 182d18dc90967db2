/*
 * Finds the left button, the title text and the list view in source by id and stores each in the
 * matching NewsMoreActivity field. findRequiredView fails if a view is absent. unbind sets all
 * three fields back to null, so no views are kept after the activity is destroyed.
 */
package com.selsarel.jihestock.androidproject;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class NewsMoreActivity$$ViewBinder<T extends NewsMoreActivity> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.left, "field 'left'");
        target.left = finder.castView(view, R.id.left, "field 'left'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.listview, "field 'smoothListView'");
        target.smoothListView = finder.castView(view, R.id.listview, "field 'smoothListView'");
    }

    @Override public void unbind(T target) {
        target.left = null;
        target.title = null;
        target.smoothListView = null;
    }
}
