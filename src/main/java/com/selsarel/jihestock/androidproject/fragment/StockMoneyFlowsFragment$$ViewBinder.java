/*
 * Connects the view fields of StockMoneyFlowsFragment to the views of its inflated layout, and
 * later releases them. bind looks up each id in source through the finder and casts the view to
 * the field's type. unbind sets the same eleven fields back to null. ButterKnife.bind and
 * ButterKnife.unbind, called from the fragment's createView and onDestroyView, reach these two
 * methods.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.PieChart;
import com.selsarel.jihestock.androidproject.R;

/**
 * T is bounded by the fragment type, so this class can assign the fragment's package-private
 * fields directly.
 */
public class StockMoneyFlowsFragment$$ViewBinder<T extends com.selsarel.jihestock.androidproject.fragment.StockMoneyFlowsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is absent, so every
    // id here must exist in the layout inflated in createView.
    view = finder.findRequiredView(source, R.id.iv_mark, "field 'ivMark'");
    // castView turns the found view into the field's declared type, such as ImageView here or
    // PieChart for mChart. A view of another type under the same id fails at this point.
    target.ivMark = finder.castView(view, R.id.iv_mark, "field 'ivMark'");
    view = finder.findRequiredView(source, R.id.tv_in_xl, "field 'tvInXl'");
    target.tvInXl = finder.castView(view, R.id.tv_in_xl, "field 'tvInXl'");
    view = finder.findRequiredView(source, R.id.tv_in_l, "field 'tvInL'");
    target.tvInL = finder.castView(view, R.id.tv_in_l, "field 'tvInL'");
    view = finder.findRequiredView(source, R.id.tv_in_m, "field 'tvInM'");
    target.tvInM = finder.castView(view, R.id.tv_in_m, "field 'tvInM'");
    view = finder.findRequiredView(source, R.id.tv_in_s, "field 'tvInS'");
    target.tvInS = finder.castView(view, R.id.tv_in_s, "field 'tvInS'");
    view = finder.findRequiredView(source, R.id.chart_money, "field 'mChart'");
    target.mChart = finder.castView(view, R.id.chart_money, "field 'mChart'");
    view = finder.findRequiredView(source, R.id.tv_out_xl, "field 'tvOutXl'");
    target.tvOutXl = finder.castView(view, R.id.tv_out_xl, "field 'tvOutXl'");
    view = finder.findRequiredView(source, R.id.tv_out_l, "field 'tvOutL'");
    target.tvOutL = finder.castView(view, R.id.tv_out_l, "field 'tvOutL'");
    view = finder.findRequiredView(source, R.id.tv_out_m, "field 'tvOutM'");
    target.tvOutM = finder.castView(view, R.id.tv_out_m, "field 'tvOutM'");
    view = finder.findRequiredView(source, R.id.tv_out_s, "field 'tvOutS'");
    target.tvOutS = finder.castView(view, R.id.tv_out_s, "field 'tvOutS'");
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
  }

  @Override
  public void unbind(T target) {
    // Dropping these references frees the destroyed view hierarchy while the fragment instance
    // lives on. Any code that touches these fields afterwards sees null.
    target.ivMark = null;
    target.tvInXl = null;
    target.tvInL = null;
    target.tvInM = null;
    target.tvInS = null;
    target.mChart = null;
    target.tvOutXl = null;
    target.tvOutL = null;
    target.tvOutM = null;
    target.tvOutS = null;
    target.tvCenter = null;
  }
}
