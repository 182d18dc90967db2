/*
 * Binds a SelectStockSearchFragment's loading image by id into ivLoading, casting it to ImageView,
 * and clears that field in unbind.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.selsarel.jihestock.androidproject.R;

public class SelectStockSearchFragment$$ViewBinder<T extends SelectStockSearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup is required, so the layout must contain iv_loading or binding fails.
    view = finder.findRequiredView(source, R.id.iv_loading, "field 'ivLoading'");
    target.ivLoading = finder.castView(view, R.id.iv_loading, "field 'ivLoading'");
  }

  @Override public void unbind(T target) {
    target.ivLoading = null;
  }
}
