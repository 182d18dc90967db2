/*
 * Looks up line_chart and bar_chart in the given view, casts them to MyLineChart and MyBarChart
 * and stores them on the fragment; findRequiredView fails when either id is missing.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.widgt.myChart.MyBarChart;
import com.selsarel.jihestock.androidproject.widgt.myChart.MyLineChart;

public class StockMinuFragment$$ViewBinder<T extends StockMinuFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.line_chart, "field 'lineChart'");
    target.lineChart = finder.<MyLineChart>castView(view, R.id.line_chart, "field 'lineChart'");
    view = finder.findRequiredView(source, R.id.bar_chart, "field 'barChart'");
    target.barChart = finder.<MyBarChart>castView(view, R.id.bar_chart, "field 'barChart'");
  }

  /**
   * Runs through ButterKnife.unbind in StockMinuFragment.onDestroyView, so the fragment stops
   * holding the destroyed charts.
   */
  @Override public void unbind(T target) {
    target.lineChart = null;
    target.barChart = null;
  }
}
