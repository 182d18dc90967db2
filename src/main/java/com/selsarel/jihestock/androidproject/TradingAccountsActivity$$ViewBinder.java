/*
 * Connects TradingAccountsActivity to its layout: bind finds the back arrow and the two image
 * buttons by id, stores each in its activity field and gives each a debouncing listener that calls
 * the activity's onClick. unbind nulls all three fields.
 */
package com.selsarel.jihestock.androidproject;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class TradingAccountsActivity$$ViewBinder<T extends TradingAccountsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onClick'");
    target.left = finder.castView(view, R.id.left, "field 'left'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    // Both image buttons share onClick with the back arrow; the handler branches on the clicked
    // view's id, and the debounce drops taps that come in quick succession.
    view = finder.findRequiredView(source, R.id.iv_login, "field 'ivLogin' and method 'onClick'");
    target.ivLogin = finder.castView(view, R.id.iv_login, "field 'ivLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_kaihu, "field 'ivKaihu' and method 'onClick'");
    target.ivKaihu = finder.castView(view, R.id.iv_kaihu, "field 'ivKaihu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.left = null;
    target.ivLogin = null;
    target.ivKaihu = null;
  }
}
