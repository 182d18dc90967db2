/*
 * Binds the ten view fields of RiskEvaluationActivity to their layout views and releases them
 * again. ButterKnife.bind(activity) reaches bind. Each field is looked up by id in the source and
 * then cast to the field's declared type. unbind sets the same ten fields back to null.
 */
package com.selsarel.jihestock.androidproject;

import android.view.View;

public class RiskEvaluationActivity$$ViewBinder<T extends RiskEvaluationActivity> implements butterknife.ButterKnife.ViewBinder<T> {


  /**
   * findRequiredView throws if the id is absent from the source, and uses the quoted field
   * description in the message. castView fails in the same way if the view does not match the
   * field's type.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left, "field 'left'");
    target.left = finder.castView(view, R.id.left, "field 'left'");
    view = finder.findRequiredView(source, R.id.left2, "field 'left2'");
    target.left2 = finder.castView(view, R.id.left2, "field 'left2'");
    view = finder.findRequiredView(source, R.id.baseWebview, "field 'baseWebview'");
    target.baseWebview = finder.castView(view, R.id.baseWebview, "field 'baseWebview'");
    // The field tv_title is bound to the view with id title, so the id and field names differ
    // here.
    view = finder.findRequiredView(source, R.id.title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.right, "field 'right'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    view = finder.findRequiredView(source, R.id.myProgressBar, "field 'myProgressBar'");
    target.myProgressBar = finder.castView(view, R.id.myProgressBar, "field 'myProgressBar'");
    view = finder.findRequiredView(source, R.id.myProgressBar2, "field 'myProgressBar2'");
    target.myProgressBar2 = finder.castView(view, R.id.myProgressBar2, "field 'myProgressBar2'");
    view = finder.findRequiredView(source, R.id.load_reeor, "field 'load_reeor'");
    target.load_reeor = finder.castView(view, R.id.load_reeor, "field 'load_reeor'");
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layout_title'");
    target.layout_title = finder.castView(view, R.id.layout_title, "field 'layout_title'");
    view = finder.findRequiredView(source, R.id.layout_title2, "field 'layout_title2'");
    target.layout_title2 = finder.castView(view, R.id.layout_title2, "field 'layout_title2'");
  }

  /**
   * Views should not be used after this call, because every field is null.
   */
  @Override public void unbind(T target) {
    target.left = null;
    target.left2 = null;
    target.baseWebview = null;
    target.tv_title = null;
    target.right = null;
    target.myProgressBar = null;
    target.myProgressBar2 = null;
    target.load_reeor = null;
    target.layout_title = null;
    target.layout_title2 = null;
  }
}
