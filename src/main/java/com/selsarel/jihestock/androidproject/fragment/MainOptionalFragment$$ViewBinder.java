/*
 * Looks up each bound view of a MainOptionalFragment in the given source by resource id and stores
 * it in the matching field; unbind clears those same fields again. Each lookup goes through
 * findRequiredView and then castView, so an absent id or a view of the wrong type fails with a
 * message naming the field. bind has to run before the fragment reads any of these fields, and
 * after unbind they are all null.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.widgt.FilterView;

/**
 * The type parameter lets the binder write the fragment's package-private view fields directly.
 */
public class MainOptionalFragment$$ViewBinder<T extends com.selsarel.jihestock.androidproject.fragment.MainOptionalFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each pair of lines finds a view and then assigns it.
    View view;
    view = (View) finder.findRequiredView(source, R.id.listview, "field 'smoothListView'");
    target.smoothListView = (ListView) finder.castView(view, R.id.listview, "field 'smoothListView'");
    view = (View) finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'");
    target.swipeLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipeLayout, "field 'swipeLayout'");
    view = (View) finder.findRequiredView(source, R.id.fl_home, "field 'flHome'");
    target.flHome = (FrameLayout) finder.castView(view, R.id.fl_home, "field 'flHome'");
    view = (View) finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin'");
    target.tvLogin = (TextView) finder.castView(view, R.id.tv_login, "field 'tvLogin'");
    view = (View) finder.findRequiredView(source, R.id.tv_login_desc, "field 'tvLoginDesc'");
    target.tvLoginDesc = (TextView) finder.castView(view, R.id.tv_login_desc, "field 'tvLoginDesc'");
    view = (View) finder.findRequiredView(source, R.id.iv_optional_add, "field 'ivOptionalAdd'");
    target.ivOptionalAdd = (ImageView) finder.castView(view, R.id.iv_optional_add, "field 'ivOptionalAdd'");
    view = (View) finder.findRequiredView(source, R.id.rl_home, "field 'rlHome'");
    target.rlHome = (RelativeLayout) finder.castView(view, R.id.rl_home, "field 'rlHome'");
    view = (View) finder.findRequiredView(source, R.id.pop_bg, "field 'pop_bg'");
    // pop_bg and lineShadowBottom are declared as plain View, so they are assigned without
    // castView.
    target.pop_bg = view;
    view = (View) finder.findRequiredView(source, R.id.fv_top_filter, "field 'fvTopFilter'");
    target.fvTopFilter = (FilterView) finder.castView(view, R.id.fv_top_filter, "field 'fvTopFilter'");
    view = (View) finder.findRequiredView(source, R.id.line_shadow_bottom, "field 'lineShadowBottom'");
    target.lineShadowBottom = view;
    view = (View) finder.findRequiredView(source, R.id.iv_editor, "field 'ivEditor'");
    target.ivEditor = (ImageView) finder.castView(view, R.id.iv_editor, "field 'ivEditor'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the same eleven fields that bind assigns, so the fragment holds no view references
    // after its view is torn down.
    target.smoothListView = null;
    target.swipeLayout = null;
    target.flHome = null;
    target.tvLogin = null;
    target.tvLoginDesc = null;
    target.ivOptionalAdd = null;
    target.rlHome = null;
    target.pop_bg = null;
    target.fvTopFilter = null;
    target.lineShadowBottom = null;
    target.ivEditor = null;
  }
}
