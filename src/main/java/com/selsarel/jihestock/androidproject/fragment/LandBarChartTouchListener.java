package com.selsarel.jihestock.androidproject.fragment;

import android.view.MotionEvent;
import android.view.View;

class LandBarChartTouchListener implements View.OnTouchListener {
    final StockMinuLandFragment fragment;

    LandBarChartTouchListener(StockMinuLandFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            // ACTION_UP clears both highlights. Unlike the line chart's touch listener, this
            // posts no deselect event.
            case MotionEvent.ACTION_UP:
                fragment.barChart.highlightValue(null);
                fragment.lineChart.highlightValue(null);
                break;
        }
        return false;
    }
}
