/*
 * Binds and releases the view fields of MyMessageSetFragment for ButterKnife. bind looks up six
 * required views in the given source by resource id and casts each one to its field's declared
 * type; the quoted field name is passed along for the finder's error message. unbind clears the
 * same six fields, so the fragment holds no views once its view is gone.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.widgt.SwitchView;
import com.selsarel.jihestock.androidproject.widgt.swipemenulistview.SwipeMenuListView;

public class MyMessageSetFragment$$ViewBinder<T extends com.selsarel.jihestock.androidproject.fragment.MyMessageSetFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView is used for every lookup, so a layout that lacks one of these ids fails here
   * instead of leaving a null field. Each cast must match the widget class that the layout uses
   * for that id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shield_switch, "field 'shieldSwitch'");
    target.shieldSwitch = (SwitchView) finder.castView(view, R.id.shield_switch, "field 'shieldSwitch'");
    view = finder.findRequiredView(source, R.id.rl_shield, "field 'rlShield'");
    target.rlShield = (RelativeLayout) finder.castView(view, R.id.rl_shield, "field 'rlShield'");
    view = finder.findRequiredView(source, R.id.top_switch, "field 'topSwitch'");
    target.topSwitch = (SwitchView) finder.castView(view, R.id.top_switch, "field 'topSwitch'");
    view = finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
    target.rlTop = (RelativeLayout) finder.castView(view, R.id.rl_top, "field 'rlTop'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (SwipeMenuListView) finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.rl_no_data, "field 'rlNoData'");
    target.rlNoData = (LinearLayout) finder.castView(view, R.id.rl_no_data, "field 'rlNoData'");
  }

  /**
   * This must clear exactly the fields that bind sets. The fragment's network callbacks null-check
   * shieldSwitch, topSwitch and listview because these fields become null here.
   */
  @Override public void unbind(T target) {
    target.shieldSwitch = null;
    target.rlShield = null;
    target.topSwitch = null;
    target.rlTop = null;
    target.listview = null;
    target.rlNoData = null;
  }
}
