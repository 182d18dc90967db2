/*
 * Wires SearchPageActivity's six view fields to the views in its layout and clears them again;
 * bind must run before any field is used, and unbind sets each field back to null.
 */
package com.selsarel.jihestock.androidproject;

import android.view.View;

import butterknife.ButterKnife;

public class SearchPageActivity$$ViewBinder<T extends SearchPageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup below uses findRequiredView, which fails with the quoted field description when
    // the id is absent, and castView converts the found view to the field's declared type; note
    // that iv_back is filled from the iv_bake id.
    View view;
    view = finder.findRequiredView(source, R.id.iv_bake, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_bake, "field 'iv_back'");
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

  @Override
  public void unbind(T target) {
    target.iv_back = null;
    target.cancel = null;
    target.smoothListView = null;
    target.et_search = null;
    target.iv_delete = null;
    target.rl_no_search = null;
  }
}
