/*
 * Main-thread handler that redraws the landscape price and volume charts after a page is parsed.
 * It scrolls both charts, stores the last visible candle as fragment.kLine and shows its averages
 * and volume. It then sets loaded and turns touch back on for the price chart, which lets the
 * touch listener ask for the next page.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.os.Handler;
import android.os.Message;

import com.selsarel.jihestock.androidproject.util.CommonUtils;

/**
 * 横版K线图更新
 */
class KLandChartUpdateHandler extends Handler {
    final StockKLandFragment fragment;

    KLandChartUpdateHandler(StockKLandFragment stockKLandFragment){
        this.fragment = stockKLandFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        fragment.barChart.setAutoScaleMinMaxEnabled(true);
        fragment.combinedchart.setAutoScaleMinMaxEnabled(true);
        fragment.combinedchart.notifyDataSetChanged();
        fragment.barChart.notifyDataSetChanged();
        // The target x comes from kDatas, which holds only the page just parsed, not all of
        // visibleKLines: a 60-candle page moves the view to x 59.
        fragment.combinedchart.moveViewToX(fragment.kDatas.size() - 1);
        fragment.barChart.moveViewToX(fragment.kDatas.size() - 1);
        fragment.combinedchart.invalidate();
        fragment.barChart.invalidate();
        // Expects at least one visible candle, since index size() - 1 is read.
        fragment.kLine = fragment.visibleKLines.get(fragment.visibleKLines.size() - 1);
        fragment.updateMaLabels(
                CommonUtils.formatDecimal(Double.valueOf(fragment.kLine.getAvg5())), // ma5
                CommonUtils.formatDecimal(Double.valueOf(fragment.kLine.getAvg10())), // ma10
                CommonUtils.formatDecimal(Double.valueOf(fragment.kLine.getAvg20())), // ma20
                fragment.kLine.getVolume() / 100L); // 成交量 (单位 手)
        // With loaded true, the next swipe to the left edge may request another page.
        fragment.loaded = true;
        fragment.combinedchart.setTouchEnabled(true);
    }
}
