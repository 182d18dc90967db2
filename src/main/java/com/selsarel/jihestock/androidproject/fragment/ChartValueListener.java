/*
 * Selection listener for the portrait price chart. Selecting a point highlights its x index and
 * shows that candle's three averages and volume. Clearing the selection removes the highlight and
 * resets the readout to lastKLine. Unlike the volume listener, clearing opens no other screen.
 */
package com.selsarel.jihestock.androidproject.fragment;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.selsarel.jihestock.androidproject.bean.KLine;
import com.selsarel.jihestock.androidproject.util.CommonUtils;

/**
 * 竖版K线图线监听
 */
class ChartValueListener implements OnChartValueSelectedListener{
    final StockKFragment fragment;

    ChartValueListener(StockKFragment stockKFragment){
        this.fragment = stockKFragment;
    }

    @Override
    public void onValueSelected(Entry entry, int i, Highlight highlight){

        // Rebuilds the highlight on data set 0, so the marker sits on the first data set at the
        // touched x whichever set was hit.
        fragment.combinedchart.setHighlightValue(new Highlight(highlight.getXIndex(), 0));
        // The x index is read as a position in visibleKLines, which must hold the same candles in
        // the same order as the chart.
        KLine kLine = fragment.visibleKLines.get(highlight.getXIndex());
        fragment.updateMaValues(CommonUtils.formatDecimal(Double.valueOf(kLine.getAvg5())), CommonUtils.formatDecimal(Double.valueOf(kLine.getAvg10())), CommonUtils.formatDecimal(Double.valueOf(kLine.getAvg20())), kLine.getVolume() / 100L);
    }

    @Override
    public void onNothingSelected(){
        fragment.combinedchart.highlightValue(null);
        fragment.updateMaValues(CommonUtils.formatDecimal(Double.valueOf(fragment.lastKLine.getAvg5())), CommonUtils.formatDecimal(Double.valueOf(fragment.lastKLine.getAvg10())), CommonUtils.formatDecimal(Double.valueOf(fragment.lastKLine.getAvg20())), fragment.lastKLine.getVolume() / 100L);
    }
}
