/*
 * Binds the seven views of BaseWebViewActivity's layout into its fields. bind finds each view by
 * id and casts six of them to their field types, while popBg is kept as a plain View. unbind nulls
 * every field, so the activity drops its view references after it is torn down.
 */
package com.selsarel.jihestock.androidproject;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class BaseWebViewActivity$$ViewBinder<T extends com.selsarel.jihestock.androidproject.BaseWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left, "field 'left'");
    target.left = (ImageView) finder.castView(view, R.id.left, "field 'left'");
    view = finder.findRequiredView(source, R.id.baseWebview, "field 'baseWebview'");
    target.baseWebview = (WebView) finder.castView(view, R.id.baseWebview, "field 'baseWebview'");
    view = finder.findRequiredView(source, R.id.title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.myProgressBar, "field 'myProgressBar'");
    target.myProgressBar = (ProgressBar) finder.castView(view, R.id.myProgressBar, "field 'myProgressBar'");
    // The id and field name load_reeor are used exactly as the layout declares them, so they must
    // stay in step with it.
    view = finder.findRequiredView(source, R.id.load_reeor, "field 'load_reeor'");
    target.load_reeor = (RelativeLayout) finder.castView(view, R.id.load_reeor, "field 'load_reeor'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = (ImageView) finder.castView(view, R.id.iv_right, "field 'ivRight'");
    // popBg is declared as View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.pop_bg, "field 'popBg'");
    target.popBg = view;
  }

  @Override public void unbind(T target) {
    target.left = null;
    target.baseWebview = null;
    target.tv_title = null;
    target.myProgressBar = null;
    target.load_reeor = null;
    target.ivRight = null;
    target.popBg = null;
  }
}
