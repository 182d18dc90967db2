/*
 * ButterKnife binder: bind finds the stick_view child in the source, casts it and stores it in the
 * target's stickView field, and unbind sets that field back to null.
 */
package com.selsarel.jihestock.androidproject.widgt;

import android.view.View;

import butterknife.ButterKnife;

import com.selsarel.jihestock.androidproject.R;

public class HeaderStickMainInformationView$$ViewBinder<T extends HeaderStickMainInformationView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, quoting the field description, when the source has no stick_view,
    // so the header layout must declare that id.
    view = finder.findRequiredView(source, R.id.stick_view, "field 'stickView'");
    target.stickView = finder.castView(view, R.id.stick_view, "field 'stickView'");
  }

  @Override public void unbind(T target) {
    target.stickView = null;
  }
}
