/*
 * Binds the stock editor's seven views for ButterKnife. bind finds each view by id and casts it to
 * the type of its target field. unbind sets every field back to null. R.id.list is cast to
 * DragSortListView, so the view with that id in the layout must be that widget, or castView fails
 * with the quoted field name in the message.
 */
package com.selsarel.jihestock.androidproject;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsarel.jihestock.androidproject.widgt.DragSortListView.DragSortListView;

public class EditorOptionalActivity$$ViewBinder<T extends com.selsarel.jihestock.androidproject.EditorOptionalActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each quoted description appears in the error message if its id is missing from the
        // inflated layout.
        view = finder.findRequiredView(source, R.id.left, "field 'left'");
        target.left = finder.castView(view, R.id.left, "field 'left'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
        target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
        view = finder.findRequiredView(source, R.id.tv_check_optional, "field 'tvCheckOptional'");
        target.tvCheckOptional = finder.castView(view, R.id.tv_check_optional, "field 'tvCheckOptional'");
        view = finder.findRequiredView(source, R.id.tv_check_del, "field 'tvCheckDel'");
        target.tvCheckDel = finder.castView(view, R.id.tv_check_del, "field 'tvCheckDel'");
        // The list needs the custom drag-sort type, because the activity sets its drag controller
        // and drop listener.
        view = finder.findRequiredView(source, R.id.list, "field 'list'");
        target.list = finder.castView(view, R.id.list, "field 'list'");
        view = finder.findRequiredView(source, R.id.layout_optional, "field 'layoutOptional'");
        target.layoutOptional = finder.castView(view, R.id.layout_optional, "field 'layoutOptional'");
    }

    /**
     * Nulls every field set in bind, so the activity drops its view references after unbinding.
     */
    @Override public void unbind(T target) {
        target.left = null;
        target.title = null;
        target.layoutTitle = null;
        target.tvCheckOptional = null;
        target.tvCheckDel = null;
        target.list = null;
        target.layoutOptional = null;
    }
}
