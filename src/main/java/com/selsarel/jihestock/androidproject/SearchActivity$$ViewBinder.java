/*
 * Binds the five view fields of SearchActivity by id, casting each to its field type, and unbind
 * sets them back to null. findRequiredView fails with the quoted field description if an id is
 * missing from the layout.
 */
package com.selsarel.jihestock.androidproject;

import android.view.View;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements butterknife.ButterKnife.ViewBinder<T> {


  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    view = finder.findRequiredView(source, R.id.rl_search, "field 'rl_search'");
    target.rl_search = finder.castView(view, R.id.rl_search, "field 'rl_search'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.fl_search, "field 'fl_search'");
    target.fl_search = finder.castView(view, R.id.fl_search, "field 'fl_search'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'iv_delete'");
    target.iv_delete = finder.castView(view, R.id.iv_delete, "field 'iv_delete'");
  }

  /**
   * SearchActivity.onDestroy calls this through ButterKnife.unbind, after which every field is
   * null.
   */
  @Override public void unbind(T target) {
    target.cancel = null;
    target.rl_search = null;
    target.et_search = null;
    target.fl_search = null;
    target.iv_delete = null;
  }
}
