/*
 * Main-thread handler that redraws the portrait price and volume charts after their data changes.
 * It scrolls both charts to the newest entry, stores the last visible candle as lastKLine, shows
 * that candle's averages and volume, and then sets hasData.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.os.Handler;
import android.os.Message;

import com.selsarel.jihestock.androidproject.util.CommonUtils;

/**
 * 竖屏头部K线主图数据更新
 */
class ChartUpdateHandler extends Handler{
    final StockKFragment fragment;

    ChartUpdateHandler(StockKFragment stockKFragment){
        this.fragment = stockKFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        fragment.barChart.setAutoScaleMinMaxEnabled(true);
        fragment.combinedchart.setAutoScaleMinMaxEnabled(true);
        fragment.combinedchart.notifyDataSetChanged();
        fragment.barChart.notifyDataSetChanged();
        // Both charts move to the same x so candles and volume bars stay aligned. The target is
        // the last index of kLines: 60 candles give x 59.
        fragment.combinedchart.moveViewToX(fragment.kLines.size() - 1);
        fragment.barChart.moveViewToX(fragment.kLines.size() - 1);
        fragment.combinedchart.invalidate();
        fragment.barChart.invalidate();
        // Expects visibleKLines to be non-empty, since index size() - 1 is read.
        fragment.lastKLine = fragment.visibleKLines.get(fragment.visibleKLines.size() - 1);
        fragment.updateMaValues(CommonUtils.formatDecimal(Double.valueOf(fragment.lastKLine.getAvg5())), CommonUtils.formatDecimal(Double.valueOf(fragment.lastKLine.getAvg10())), CommonUtils.formatDecimal(Double.valueOf(fragment.lastKLine.getAvg20())), fragment.lastKLine.getVolume() / 100L);
        fragment.hasData = true;
    }
}
