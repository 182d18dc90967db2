/*
 * Looks up five views in a CommentSearchStockActivity layout by id and stores each one in the
 * matching field of the target. It clears those fields again on unbind. bind must run before the
 * activity reads any of these fields. findRequiredView fails when an id is missing from the
 * layout, and its message names the quoted field. castView converts the view to the field's
 * declared type.
 */
package com.selsarel.jihestock.androidproject;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsarel.jihestock.androidproject.widgt.smoothListView.SmoothListView;

public class CommentSearchStockActivity$$ViewBinder<T extends CommentSearchStockActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single view variable is reused for each lookup, because each view only needs to live
    // until it is assigned to its field.
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    view = finder.findRequiredView(source, R.id.listview, "field 'smoothListView'");
    target.smoothListView = finder.castView(view, R.id.listview, "field 'smoothListView'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'iv_delete'");
    target.iv_delete = finder.castView(view, R.id.iv_delete, "field 'iv_delete'");
    view = finder.findRequiredView(source, R.id.rl_no_search, "field 'rl_no_search'");
    target.rl_no_search = finder.castView(view, R.id.rl_no_search, "field 'rl_no_search'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields means the target no longer holds its views after unbind, so any later use
    // of them in the activity would hit null.
    target.cancel = null;
    target.smoothListView = null;
    target.et_search = null;
    target.iv_delete = null;
    target.rl_no_search = null;
  }
}
