/*
 * Copies seven views from an inflated layout into the matching fields of StockKFragment and clears
 * them again later. bind looks each view up by resource id as a required view, then casts it to
 * the field's declared type, so a missing id or a wrong widget type fails at bind time rather than
 * at first use; unbind nulls the same seven fields.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.widgt.myChart.MyBarChart;
import com.selsarel.jihestock.androidproject.widgt.myChart.MyCombinedChart;

public class StockKFragment$$ViewBinder<T extends com.selsarel.jihestock.androidproject.fragment.StockKFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps, lookup then cast, and the quoted field description is the text the
   * finder puts in its error if either step fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_ma5, "field 'tvMa5'");
    target.tvMa5 = (TextView) finder.castView(view, R.id.tv_ma5, "field 'tvMa5'");
    view = (View) finder.findRequiredView(source, R.id.tv_ma10, "field 'tvMa10'");
    target.tvMa10 = (TextView) finder.castView(view, R.id.tv_ma10, "field 'tvMa10'");
    view = (View) finder.findRequiredView(source, R.id.tv_ma20, "field 'tvMa20'");
    target.tvMa20 = (TextView) finder.castView(view, R.id.tv_ma20, "field 'tvMa20'");
    view = (View) finder.findRequiredView(source, R.id.combinedchart, "field 'combinedchart'");
    target.combinedchart = (MyCombinedChart) finder.castView(view, R.id.combinedchart, "field 'combinedchart'");
    view = (View) finder.findRequiredView(source, R.id.bar_chart, "field 'barChart'");
    target.barChart = (MyBarChart) finder.castView(view, R.id.bar_chart, "field 'barChart'");
    view = (View) finder.findRequiredView(source, R.id.tv_volume, "field 'tvVolume'");
    target.tvVolume = (TextView) finder.castView(view, R.id.tv_volume, "field 'tvVolume'");
    view = (View) finder.findRequiredView(source, R.id.ll_k, "field 'llK'");
    target.llK = (LinearLayout) finder.castView(view, R.id.ll_k, "field 'llK'");
  }

  /**
   * Sets to null exactly the fields bind assigned, so after this the fragment holds no view
   * references until bind runs again.
   */
  @Override public void unbind(final T target) {
    target.tvMa5 = null;
    target.tvMa10 = null;
    target.tvMa20 = null;
    target.combinedchart = null;
    target.barChart = null;
    target.tvVolume = null;
    target.llK = null;
  }
}
