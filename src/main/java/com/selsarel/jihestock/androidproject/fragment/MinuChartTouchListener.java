package com.selsarel.jihestock.androidproject.fragment;

import android.view.MotionEvent;
import android.view.View;

class MinuChartTouchListener implements View.OnTouchListener {
    final StockMinuFragment fragment;

    MinuChartTouchListener(StockMinuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            default:
                break;

            // Lifting the finger clears the highlight on both charts.
            case MotionEvent.ACTION_UP:
                fragment.barChart.highlightValue(null);
                fragment.lineChart.highlightValue(null);
                break;
        }
        // keep the parent from intercepting touches while the chart is being touched
        if (event.getAction() == MotionEvent.ACTION_UP)
            fragment.scrollView.requestDisallowInterceptTouchEvent(false);
        else
            fragment.scrollView.requestDisallowInterceptTouchEvent(true);
        // Returning false leaves the event unconsumed, so the chart still runs its own gesture
        // handling.
        return false;
    }
}
