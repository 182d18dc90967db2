/*
 * Finds the left button, the list view and the article text in source by id and stores each in the
 * matching MyStrategyActivity field. findRequiredView fails if a view is absent, and castView
 * converts it to the field's type.
 */
package com.selsarel.jihestock.androidproject;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class MyStrategyActivity$$ViewBinder<T extends MyStrategyActivity> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.left, "field 'left'");
        target.left = finder.castView(view, R.id.left, "field 'left'");
        view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
        target.listView = finder.castView(view, R.id.listview, "field 'listView'");
        view = finder.findRequiredView(source, R.id.tv_article, "field 'tv_article'");
        target.tv_article = finder.castView(view, R.id.tv_article, "field 'tv_article'");
    }

    /**
     * Clears all three fields so the activity keeps no views after unbinding.
     */
    @Override public void unbind(T target) {
        target.left = null;
        target.listView = null;
        target.tv_article = null;
    }
}
