package com.selsarel.jihestock.androidproject.fragment;

import android.view.MotionEvent;
import android.view.View;

class MinuBarChartTouchListener implements View.OnTouchListener {
    final StockMinuFragment fragment;

    MinuBarChartTouchListener(StockMinuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            default:
                break;

            // ACTION_UP clears both charts' highlights. Unlike the line chart's touch
            // listener, this leaves parent interception untouched.
            case MotionEvent.ACTION_UP:
                fragment.barChart.highlightValue(null);
                fragment.lineChart.highlightValue(null);
                break;
        }
        return false;
    }
}
