/*
 * Links the minute view's bar and line charts when a value is selected. Clearing the selection
 * opens StockDetailLandActivity with the fragment's market type, stock code, security type, status
 * 0 and the host's title bean.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.content.Intent;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.selsarel.jihestock.androidproject.StockTitleHost;
import com.selsarel.jihestock.androidproject.StockDetailLandActivity;

/**
 * 分钟线的各种监听事件
 */

class MinuChartSelectListener implements OnChartValueSelectedListener {
    final StockMinuFragment fragment;

    MinuChartSelectListener(StockMinuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueSelected(Entry entry, int i, Highlight highlight) {
        // One Highlight drives both charts, so the bar and line markers sit at the same x index.
        fragment.barChart.highlightValues(new Highlight[]{
                highlight
        });
        fragment.lineChart.setHighlightValue(highlight);
    }

    @Override
    public void onNothingSelected() {
        // Deselecting both drops the bar highlight and starts the landscape screen, so any gesture
        // that clears the selection navigates away.
        fragment.barChart.highlightValue(null);
        Intent intent = new Intent(fragment.getContext(), StockDetailLandActivity.class);
        intent.putExtra("type", fragment.marketType);
        intent.putExtra("stockCode", fragment.stockCode);
        intent.putExtra("securityType", fragment.securityType);
        intent.putExtra("status", 0);
        // The host activity is one of the stock detail screens.
        intent.putExtra("data", ((StockTitleHost) fragment.getActivity()).getTitleBean());
        fragment.startActivity(intent);
    }
}
