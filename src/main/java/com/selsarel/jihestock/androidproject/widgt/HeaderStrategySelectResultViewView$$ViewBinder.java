/*
 * ButterKnife binder for four views: bind finds flowlayout_select, tv_name, scrollView and
 * rl_select in the source and casts each into the matching target field; unbind sets all four back
 * to null.
 */
package com.selsarel.jihestock.androidproject.widgt;

import android.view.View;

import butterknife.ButterKnife;

import com.selsarel.jihestock.androidproject.R;

public class HeaderStrategySelectResultViewView$$ViewBinder<T extends HeaderStrategySelectResultViewView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.flowlayout_select, "field 'flowlayoutSelect'");
    target.flowlayoutSelect = finder.castView(view, R.id.flowlayout_select, "field 'flowlayoutSelect'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    // The cast goes to the field's declared type, so the scrollView id in the layout must be a
    // HeaderScrollView, otherwise binding stops with an error.
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.rl_select, "field 'rlSelect'");
    target.rlSelect = finder.castView(view, R.id.rl_select, "field 'rlSelect'");
  }

  /**
   * After unbind, the header must be bound again before showResult or its getters touch these
   * fields.
   */
  @Override public void unbind(T target) {
    target.flowlayoutSelect = null;
    target.tvName = null;
    target.scrollView = null;
    target.rlSelect = null;
  }
}
