/*
 * Connects each view field of ReferenceDataActivity to its layout view and clears them again. bind
 * looks up every id in source, casts the view to the field's declared type and assigns it. unbind
 * sets the same fields back to null, so the activity stops holding its views. The quoted field
 * names are used only in error messages, when a required view is missing or has the wrong type.
 */
package com.selsarel.jihestock.androidproject;

import android.view.View;

import butterknife.ButterKnife;

/**
 * T is bounded to ReferenceDataActivity, so the binder can write that class's package-private
 * fields directly.
 */
public class ReferenceDataActivity$$ViewBinder<T extends com.selsarel.jihestock.androidproject.ReferenceDataActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for each lookup; only the cast result is kept on the target.
        View view;
        view = finder.findRequiredView(source, R.id.left, "field 'left'");
        target.left = finder.castView(view, R.id.left, "field 'left'");
        view = finder.findRequiredView(source, R.id.tv_day_open, "field 'tvDayOpen'");
        target.tvDayOpen = finder.castView(view, R.id.tv_day_open, "field 'tvDayOpen'");
        view = finder.findRequiredView(source, R.id.tv_yesterday_closed, "field 'tvYesterdayClosed'");
        target.tvYesterdayClosed = finder.castView(view, R.id.tv_yesterday_closed, "field 'tvYesterdayClosed'");
        view = finder.findRequiredView(source, R.id.tv_highest, "field 'tvHighest'");
        target.tvHighest = finder.castView(view, R.id.tv_highest, "field 'tvHighest'");
        view = finder.findRequiredView(source, R.id.tv_minimum, "field 'tvMinimum'");
        target.tvMinimum = finder.castView(view, R.id.tv_minimum, "field 'tvMinimum'");
        view = finder.findRequiredView(source, R.id.tv_amplitude, "field 'tvAmplitude'");
        target.tvAmplitude = finder.castView(view, R.id.tv_amplitude, "field 'tvAmplitude'");
        view = finder.findRequiredView(source, R.id.tv_volume, "field 'tvVolume'");
        target.tvVolume = finder.castView(view, R.id.tv_volume, "field 'tvVolume'");
        view = finder.findRequiredView(source, R.id.tv_turnover, "field 'tvTurnover'");
        target.tvTurnover = finder.castView(view, R.id.tv_turnover, "field 'tvTurnover'");
        view = finder.findRequiredView(source, R.id.tv_change_hand, "field 'tvChangeHand'");
        target.tvChangeHand = finder.castView(view, R.id.tv_change_hand, "field 'tvChangeHand'");
        // The container rows rlChangeHand, llP and llPb are bound as well, because the activity
        // changes their visibility and not just their text.
        view = finder.findRequiredView(source, R.id.rl_change_hand, "field 'rlChangeHand'");
        target.rlChangeHand = finder.castView(view, R.id.rl_change_hand, "field 'rlChangeHand'");
        view = finder.findRequiredView(source, R.id.tv_total_market, "field 'tvTotalMarket'");
        target.tvTotalMarket = finder.castView(view, R.id.tv_total_market, "field 'tvTotalMarket'");
        view = finder.findRequiredView(source, R.id.tv_pe_ratio, "field 'tvPeRatio'");
        target.tvPeRatio = finder.castView(view, R.id.tv_pe_ratio, "field 'tvPeRatio'");
        view = finder.findRequiredView(source, R.id.ll_p, "field 'llP'");
        target.llP = finder.castView(view, R.id.ll_p, "field 'llP'");
        view = finder.findRequiredView(source, R.id.tv_current_value, "field 'tvCurrentValue'");
        target.tvCurrentValue = finder.castView(view, R.id.tv_current_value, "field 'tvCurrentValue'");
        view = finder.findRequiredView(source, R.id.tv_pb, "field 'tvPb'");
        target.tvPb = finder.castView(view, R.id.tv_pb, "field 'tvPb'");
        view = finder.findRequiredView(source, R.id.ll_pb, "field 'llPb'");
        target.llPb = finder.castView(view, R.id.ll_pb, "field 'llPb'");
        view = finder.findRequiredView(source, R.id.tv_week_low, "field 'tvWeekLow'");
        target.tvWeekLow = finder.castView(view, R.id.tv_week_low, "field 'tvWeekLow'");
        view = finder.findRequiredView(source, R.id.tv_week_high, "field 'tvWeekHigh'");
        target.tvWeekHigh = finder.castView(view, R.id.tv_week_high, "field 'tvWeekHigh'");
    }

    @Override
    public void unbind(T target) {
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
