/*
 * Keeps the portrait volume bar chart's selection and the fragment's moving-average readout in
 * step. Selecting a bar highlights it and shows that candle's three averages and volume. Clearing
 * the selection resets the readout to the newest candle held in lastKLine. It then opens the
 * landscape detail screen with the fragment's chart type, stock code, security type, status and
 * the host's title data.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.content.Intent;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.selsarel.jihestock.androidproject.StockTitleHost;
import com.selsarel.jihestock.androidproject.StockDetailLandActivity;
import com.selsarel.jihestock.androidproject.bean.KLine;
import com.selsarel.jihestock.androidproject.util.CommonUtils;

/**
 * 竖版成交量监听
 */
class BarValueListener implements OnChartValueSelectedListener{
    final StockKFragment fragment;

    BarValueListener(StockKFragment stockKFragment){
        this.fragment = stockKFragment;
    }

    @Override
    public void onValueSelected(Entry entry, int i, Highlight highlight){

        // Replaces any earlier highlight, so only the touched bar stays marked.
        fragment.barChart.highlightValues(new Highlight[]{
                highlight
        });
        // The highlight's x index is used directly as a position in visibleKLines, so the chart's
        // entries must line up one-for-one with that list.
        KLine kLine = fragment.visibleKLines.get(highlight.getXIndex());
        // Volume is divided by 100 in long arithmetic and the remainder is dropped: 12,345 becomes
        // 123.
        fragment.updateMaValues(CommonUtils.formatDecimal(Double.valueOf(kLine.getAvg5())), CommonUtils.formatDecimal(Double.valueOf(kLine.getAvg10())), CommonUtils.formatDecimal(Double.valueOf(kLine.getAvg20())), kLine.getVolume() / 100L);
    }

    @Override
    public void onNothingSelected(){

        // lastKLine must already be set by the chart update handler before a selection can be
        // cleared, or the reads below fail.
        fragment.barChart.highlightValue(null);
        fragment.updateMaValues(CommonUtils.formatDecimal(Double.valueOf(fragment.lastKLine.getAvg5())), CommonUtils.formatDecimal(Double.valueOf(fragment.lastKLine.getAvg10())), CommonUtils.formatDecimal(Double.valueOf(fragment.lastKLine.getAvg20())), fragment.lastKLine.getVolume() / 100L);
        Intent intent = new Intent(fragment.getContext(), StockDetailLandActivity.class);

        intent.putExtra("type", fragment.klineType);
        intent.putExtra("stockCode", fragment.stockCode);
        intent.putExtra("securityType", fragment.securityType);
        intent.putExtra("status", fragment.status);
        // The host activity is one of the stock detail screens.
        intent.putExtra("data", ((StockTitleHost) fragment.getActivity()).getTitleBean());
        fragment.startActivity(intent);
    }
}
