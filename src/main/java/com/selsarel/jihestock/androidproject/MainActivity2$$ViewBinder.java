/*
 * Wires each view from the MainActivity2 layout into the activity's package-visible fields, and
 * clears those fields again. bind looks up every id in source through the Finder, which throws
 * with the quoted field description if the view is missing, then casts the view to the field's
 * declared type. unbind sets the same fields back to null. ButterKnife.bind(this) in
 * MainActivity2.onCreate finds this class by its name and calls bind, so the fields hold views
 * only after that call.
 */
package com.selsarel.jihestock.androidproject;

import android.view.View;

import butterknife.ButterKnife;

public class MainActivity2$$ViewBinder<T extends MainActivity2> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are looked up in; for an activity binding it is the activity
   * itself. The string argument only shapes the error message, naming the field whose view was
   * missing.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipeLayout, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'");
    target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'");
    view = finder.findRequiredView(source, R.id.fl_home, "field 'fl_home'");
    target.fl_home = finder.castView(view, R.id.fl_home, "field 'fl_home'");
    view = finder.findRequiredView(source, R.id.rl_home, "field 'rl_home'");
    target.rl_home = finder.castView(view, R.id.rl_home, "field 'rl_home'");
    view = finder.findRequiredView(source, R.id.iv_action_more, "field 'iv_action_more'");
    target.iv_action_more = finder.castView(view, R.id.iv_action_more, "field 'iv_action_more'");
    view = finder.findRequiredView(source, R.id.iv_pic_big, "field 'iv_pic_big'");
    target.iv_pic_big = finder.castView(view, R.id.iv_pic_big, "field 'iv_pic_big'");
    view = finder.findRequiredView(source, R.id.iv_pic_small, "field 'iv_pic_small'");
    target.iv_pic_small = finder.castView(view, R.id.iv_pic_small, "field 'iv_pic_small'");
    view = finder.findRequiredView(source, R.id.iv_optional_add, "field 'iv_optional_add'");
    target.iv_optional_add = finder.castView(view, R.id.iv_optional_add, "field 'iv_optional_add'");
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tv_login'");
    target.tv_login = finder.castView(view, R.id.tv_login, "field 'tv_login'");
    view = finder.findRequiredView(source, R.id.tv_risk_level, "field 'tv_risk_level'");
    target.tv_risk_level = finder.castView(view, R.id.tv_risk_level, "field 'tv_risk_level'");
    view = finder.findRequiredView(source, R.id.tv_risk, "field 'tv_risk'");
    target.tv_risk = finder.castView(view, R.id.tv_risk, "field 'tv_risk'");
    view = finder.findRequiredView(source, R.id.ll_risk_doing, "field 'll_risk_doing'");
    target.ll_risk_doing = finder.castView(view, R.id.ll_risk_doing, "field 'll_risk_doing'");
    view = finder.findRequiredView(source, R.id.ll_risk, "field 'll_risk'");
    target.ll_risk = finder.castView(view, R.id.ll_risk, "field 'll_risk'");
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tv_level'");
    target.tv_level = finder.castView(view, R.id.tv_level, "field 'tv_level'");
    view = finder.findRequiredView(source, R.id.tv_riskname, "field 'tv_riskname'");
    target.tv_riskname = finder.castView(view, R.id.tv_riskname, "field 'tv_riskname'");
    // The list's layout id is listview, but the view goes into smoothListView. The description
    // string names the field, not the id.
    view = finder.findRequiredView(source, R.id.listview, "field 'smoothListView'");
    target.smoothListView = finder.castView(view, R.id.listview, "field 'smoothListView'");
    view = finder.findRequiredView(source, R.id.fv_top_filter, "field 'fvTopFilter'");
    target.fvTopFilter = finder.castView(view, R.id.fv_top_filter, "field 'fvTopFilter'");
    // Fields declared as plain View skip castView because no narrowing is needed. pop_bg and
    // pop_find_bg below follow the same pattern.
    view = finder.findRequiredView(source, R.id.line_shadow_bottom, "field 'line_shadow_bottom'");
    target.line_shadow_bottom = view;
    view = finder.findRequiredView(source, R.id.rl_bar, "field 'rlBar'");
    target.rlBar = finder.castView(view, R.id.rl_bar, "field 'rlBar'");
    view = finder.findRequiredView(source, R.id.fl_action_more, "field 'flActionMore'");
    target.flActionMore = finder.castView(view, R.id.fl_action_more, "field 'flActionMore'");
    view = finder.findRequiredView(source, R.id.fl_pic, "field 'flPic'");
    target.flPic = finder.castView(view, R.id.fl_pic, "field 'flPic'");
    view = finder.findRequiredView(source, R.id.iv_coll, "field 'iv_coll'");
    target.iv_coll = finder.castView(view, R.id.iv_coll, "field 'iv_coll'");
    view = finder.findRequiredView(source, R.id.iv_editor, "field 'iv_editor'");
    target.iv_editor = finder.castView(view, R.id.iv_editor, "field 'iv_editor'");
    view = finder.findRequiredView(source, R.id.pop_bg, "field 'pop_bg'");
    target.pop_bg = view;
    view = finder.findRequiredView(source, R.id.pop_find_bg, "field 'pop_find_bg'");
    target.pop_find_bg = view;
  }

  /**
   * This must null exactly the fields that bind assigns, so any new binding above needs a matching
   * null here. Afterwards the activity keeps no references to the old views.
   */
  @Override public void unbind(T target) {
    target.swipeLayout = null;
    target.ivMore = null;
    target.fl_home = null;
    target.rl_home = null;
    target.iv_action_more = null;
    target.iv_pic_big = null;
    target.iv_pic_small = null;
    target.iv_optional_add = null;
    target.tv_login = null;
    target.tv_risk_level = null;
    target.tv_risk = null;
    target.ll_risk_doing = null;
    target.ll_risk = null;
    target.tv_level = null;
    target.tv_riskname = null;
    target.smoothListView = null;
    target.fvTopFilter = null;
    target.line_shadow_bottom = null;
    target.rlBar = null;
    target.flActionMore = null;
    target.flPic = null;
    target.iv_coll = null;
    target.iv_editor = null;
    target.pop_bg = null;
    target.pop_find_bg = null;
  }
}
