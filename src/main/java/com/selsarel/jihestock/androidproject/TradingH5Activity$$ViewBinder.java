/*
 * Binds TradingH5Activity's baseWebview field to the required view with id baseWebview, cast to
 * WebView, when the activity is bound, and sets the field back to null on unbind.
 */
package com.selsarel.jihestock.androidproject;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

/**
 * 交易界面
 */
public class TradingH5Activity$$ViewBinder<T extends TradingH5Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.baseWebview, "field 'baseWebview'");
    target.baseWebview = finder.castView(view, R.id.baseWebview, "field 'baseWebview'");
  }

  @Override public void unbind(T target) {
    target.baseWebview = null;
  }
}
