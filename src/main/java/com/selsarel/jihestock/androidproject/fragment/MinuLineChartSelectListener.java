/*
 * When a point is chosen, keeps the minute line chart's highlight on its first data set, and
 * clears the highlight on deselection.
 */
package com.selsarel.jihestock.androidproject.fragment;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * 抽离分钟线的各种点击事件
 */

class MinuLineChartSelectListener implements OnChartValueSelectedListener {
    final StockMinuFragment fragment;

    MinuLineChartSelectListener(StockMinuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueSelected(Entry entry, int i, Highlight highlight) {
        // Data set index 0 is fixed, so touching any line puts the marker on the first one at that
        // x index.
        fragment.lineChart.setHighlightValue(new Highlight(highlight.getXIndex(), 0));
    }

    @Override
    public void onNothingSelected() {
        fragment.lineChart.highlightValue(null);
    }
}
