/*
 * Finds five views of an ErrorLoadActivity layout and assigns them to its fields. It routes clicks
 * on the left and bt_ok views to the target's onClick, and clears the fields on unbind. Each click
 * goes through a DebouncingOnClickListener, which ignores clicks arriving before it re-enables
 * itself, so a quick double tap reaches onClick once. The target is final so the listeners can
 * capture it.
 */
package com.selsarel.jihestock.androidproject;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ErrorLoadActivity$$ViewBinder<T extends ErrorLoadActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onClick'");
    target.left = finder.castView(view, R.id.left, "field 'left'");
    // The listener is attached right after the cast, while view still refers to the left view,
    // because view is reassigned by the next lookup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onClick'");
    target.btOk = finder.castView(view, R.id.bt_ok, "field 'btOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.et_comments, "field 'etComments'");
    target.etComments = finder.castView(view, R.id.et_comments, "field 'etComments'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind remain on their views.
   */
  @Override public void unbind(T target) {
    target.left = null;
    target.title = null;
    target.layoutTitle = null;
    target.btOk = null;
    target.etComments = null;
  }
}
