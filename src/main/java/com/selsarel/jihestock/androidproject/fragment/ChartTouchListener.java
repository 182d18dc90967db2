/*
 * Touch listener for the portrait charts that sit inside a scroll view. While a gesture runs, it
 * stops the scroll view from taking the touch. When the finger lifts, it clears both charts'
 * highlights, resets the readout to lastKLine and gives touch handling back to the scroll view.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.selsarel.jihestock.androidproject.util.CommonUtils;

/**
 * 外层滚动图表响应监听
 */
class ChartTouchListener implements View.OnTouchListener{
    final StockKFragment fragment;

    ChartTouchListener(StockKFragment stockKFragment){
        this.fragment = stockKFragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent){


        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP:
                fragment.barChart.highlightValue(null);
                fragment.combinedchart.highlightValue(null);
                fragment.updateMaValues(CommonUtils.formatDecimal(Double.valueOf(fragment.lastKLine.getAvg5())), CommonUtils.formatDecimal(Double.valueOf(fragment.lastKLine.getAvg10())), CommonUtils.formatDecimal(Double.valueOf(fragment.lastKLine.getAvg20())), fragment.lastKLine.getVolume() / 100L);
                break;
        }

        // Every action other than ACTION_UP, including down and move, keeps the parent from
        // intercepting, so vertical drags stay with the chart.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            fragment.scrollView.requestDisallowInterceptTouchEvent(false);
        } else {
            fragment.scrollView.requestDisallowInterceptTouchEvent(true);
        }


        // Returning false leaves the event for the chart's own gesture handling.
        return false;
    }
}
