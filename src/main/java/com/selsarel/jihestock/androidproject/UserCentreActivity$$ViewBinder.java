/*
 * Binds eight views of a UserCentreActivity to its fields and clears them again. bind looks up
 * each view by id in source through the Finder and casts it to the field's type; the quoted string
 * names the field for failure messages. unbind sets the same eight fields back to null, so both
 * methods must list the same fields.
 */
package com.selsarel.jihestock.androidproject;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class UserCentreActivity$$ViewBinder<T extends UserCentreActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is ButterKnife's required lookup, so a layout lacking any of these ids
    // makes binding fail instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.rl_strategy, "field 'rlStrategy'");
    target.rlStrategy = finder.castView(view, R.id.rl_strategy, "field 'rlStrategy'");
    view = finder.findRequiredView(source, R.id.rl_invite, "field 'rlInvite'");
    target.rlInvite = finder.castView(view, R.id.rl_invite, "field 'rlInvite'");
    view = finder.findRequiredView(source, R.id.tv_riskname, "field 'tvRiskname'");
    target.tvRiskname = finder.castView(view, R.id.tv_riskname, "field 'tvRiskname'");
    view = finder.findRequiredView(source, R.id.tv_risk, "field 'tvRisk'");
    target.tvRisk = finder.castView(view, R.id.tv_risk, "field 'tvRisk'");
    view = finder.findRequiredView(source, R.id.rl_risk, "field 'rlRisk'");
    target.rlRisk = finder.castView(view, R.id.rl_risk, "field 'rlRisk'");
    view = finder.findRequiredView(source, R.id.rl_gold, "field 'rlGold'");
    target.rlGold = finder.castView(view, R.id.rl_gold, "field 'rlGold'");
    view = finder.findRequiredView(source, R.id.iv_risk, "field 'ivRisk'");
    target.ivRisk = finder.castView(view, R.id.iv_risk, "field 'ivRisk'");
    view = finder.findRequiredView(source, R.id.tv_gold, "field 'tvGold'");
    target.tvGold = finder.castView(view, R.id.tv_gold, "field 'tvGold'");
  }

  @Override public void unbind(T target) {
    // After unbind the activity must not use these fields until bind runs again.
    target.rlStrategy = null;
    target.rlInvite = null;
    target.tvRiskname = null;
    target.tvRisk = null;
    target.rlRisk = null;
    target.rlGold = null;
    target.ivRisk = null;
    target.tvGold = null;
  }
}
