/*
 * Binds the six views that StockMinuLandFragment uses for its landscape minute chart to its fields
 * by resource id, and clears them again. bind finds each required view in source, casts it to the
 * field's type and stores it on the target. unbind sets the same six fields back to null. The
 * fragment calls ButterKnife.bind when it creates its view and ButterKnife.unbind in
 * onDestroyView, which route to these two methods.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.widgt.myChart.MyBarChart;
import com.selsarel.jihestock.androidproject.widgt.myChart.MyLineChart;

public class StockMinuLandFragment$$ViewBinder<T extends StockMinuLandFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout without one of these ids makes binding
   * fail. The quoted field name is passed along so the failure names the field.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.llDeal = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_deal, "field 'llDeal'"), R.id.ll_deal, "field 'llDeal'");
    target.lineChart = (MyLineChart) finder.castView((View) finder.findRequiredView(source, R.id.line_chart, "field 'lineChart'"), R.id.line_chart, "field 'lineChart'");
    target.barChart = (MyBarChart) finder.castView((View) finder.findRequiredView(source, R.id.bar_chart, "field 'barChart'"), R.id.bar_chart, "field 'barChart'");
    target.llMinu = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_minu, "field 'llMinu'"), R.id.ll_minu, "field 'llMinu'");
    target.lvSeal = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_seal, "field 'lvSeal'"), R.id.lv_seal, "field 'lvSeal'");
    target.lvBuy = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_buy, "field 'lvBuy'"), R.id.lv_buy, "field 'lvBuy'");
  }

  /**
   * Nulls exactly the fields bind set, so the fragment holds no views after its view is destroyed.
   */
  @Override public void unbind(T target) {
    target.llDeal = null;
    target.lineChart = null;
    target.barChart = null;
    target.llMinu = null;
    target.lvSeal = null;
    target.lvBuy = null;
  }
}
