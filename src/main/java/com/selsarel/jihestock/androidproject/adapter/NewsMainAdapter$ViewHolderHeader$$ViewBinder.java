/*
 * Fills a ViewHolderHeader's tvTimeLabel and line fields from a header view when ButterKnife.bind
 * runs in its constructor, and unbind clears both references again.
 */
package com.selsarel.jihestock.androidproject.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsarel.jihestock.androidproject.R;

public class NewsMainAdapter$ViewHolderHeader$$ViewBinder<T extends NewsMainAdapter.ViewHolderHeader>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws if the id is absent, naming the field in its message; castView
        // then checks that the view is a TextView.
        target.tvTimeLabel = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_time_label,
                        "field 'tvTimeLabel'"), R.id.tv_time_label,
                "field 'tvTimeLabel'");

        target.line = ((View) finder.findRequiredView(source, R.id.line, "field 'line'"));
    }

    @Override
    public void unbind(T target) {
        target.tvTimeLabel = null;
        target.line = null;
    }
}
