/*
 * Binds the quote detail screen's views: bind looks up each of eighteen ids in source and casts
 * each view into the target field of the same role, and unbind sets those eighteen fields back to
 * null. No listeners are attached here; the activity sets the back icon's click listener itself in
 * populateData.
 */
package com.selsarel.jihestock.androidproject;

import butterknife.ButterKnife;

public class ReferenceData2Activity$$ViewBinder<T extends ReferenceData2Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given description if an id is absent, so the layout must
   * contain all eighteen ids. castView converts the view to the field's declared type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.left = finder.castView(finder.findRequiredView(source, R.id.left, "field 'left'"), R.id.left, "field 'left'");
    target.tvDayOpen = finder.castView(finder.findRequiredView(source, R.id.tv_day_open, "field 'tvDayOpen'"), R.id.tv_day_open, "field 'tvDayOpen'");
    target.tvYesterdayClosed = finder.castView(finder.findRequiredView(source, R.id.tv_yesterday_closed, "field 'tvYesterdayClosed'"), R.id.tv_yesterday_closed, "field 'tvYesterdayClosed'");
    target.tvHighest = finder.castView(finder.findRequiredView(source, R.id.tv_highest, "field 'tvHighest'"), R.id.tv_highest, "field 'tvHighest'");
    target.tvMinimum = finder.castView(finder.findRequiredView(source, R.id.tv_minimum, "field 'tvMinimum'"), R.id.tv_minimum, "field 'tvMinimum'");
    target.tvAmplitude = finder.castView(finder.findRequiredView(source, R.id.tv_amplitude, "field 'tvAmplitude'"), R.id.tv_amplitude, "field 'tvAmplitude'");
    target.tvVolume = finder.castView(finder.findRequiredView(source, R.id.tv_volume, "field 'tvVolume'"), R.id.tv_volume, "field 'tvVolume'");
    target.tvTurnover = finder.castView(finder.findRequiredView(source, R.id.tv_turnover, "field 'tvTurnover'"), R.id.tv_turnover, "field 'tvTurnover'");
    target.tvChangeHand = finder.castView(finder.findRequiredView(source, R.id.tv_change_hand, "field 'tvChangeHand'"), R.id.tv_change_hand, "field 'tvChangeHand'");
    // rlChangeHand, llP and llPb are containers whose visibility the activity switches on for the
    // extra quote rows.
    target.rlChangeHand = finder.castView(finder.findRequiredView(source, R.id.rl_change_hand, "field 'rlChangeHand'"), R.id.rl_change_hand, "field 'rlChangeHand'");
    target.tvTotalMarket = finder.castView(finder.findRequiredView(source, R.id.tv_total_market, "field 'tvTotalMarket'"), R.id.tv_total_market, "field 'tvTotalMarket'");
    target.tvPeRatio = finder.castView(finder.findRequiredView(source, R.id.tv_pe_ratio, "field 'tvPeRatio'"), R.id.tv_pe_ratio, "field 'tvPeRatio'");
    target.llP = finder.castView(finder.findRequiredView(source, R.id.ll_p, "field 'llP'"), R.id.ll_p, "field 'llP'");
    target.tvCurrentValue = finder.castView(finder.findRequiredView(source, R.id.tv_current_value, "field 'tvCurrentValue'"), R.id.tv_current_value, "field 'tvCurrentValue'");
    target.tvPb = finder.castView(finder.findRequiredView(source, R.id.tv_pb, "field 'tvPb'"), R.id.tv_pb, "field 'tvPb'");
    target.llPb = finder.castView(finder.findRequiredView(source, R.id.ll_pb, "field 'llPb'"), R.id.ll_pb, "field 'llPb'");
    target.tvWeekLow = finder.castView(finder.findRequiredView(source, R.id.tv_week_low, "field 'tvWeekLow'"), R.id.tv_week_low, "field 'tvWeekLow'");
    target.tvWeekHigh = finder.castView(finder.findRequiredView(source, R.id.tv_week_high, "field 'tvWeekHigh'"), R.id.tv_week_high, "field 'tvWeekHigh'");
  }

  /**
   * Called through ButterKnife.unbind in the activity's onDestroy; it nulls exactly the fields
   * bind filled.
   */
  @Override public void unbind(T target) {
    target.left = null;
    target.tvDayOpen = null;
    target.tvYesterdayClosed = null;
    target.tvHighest = null;
    target.tvMinimum = null;
    target.tvAmplitude = null;
    target.tvVolume = null;
    target.tvTurnover = null;
    target.tvChangeHand = null;
    target.rlChangeHand = null;
    target.tvTotalMarket = null;
    target.tvPeRatio = null;
    target.llP = null;
    target.tvCurrentValue = null;
    target.tvPb = null;
    target.llPb = null;
    target.tvWeekLow = null;
    target.tvWeekHigh = null;
  }
}
