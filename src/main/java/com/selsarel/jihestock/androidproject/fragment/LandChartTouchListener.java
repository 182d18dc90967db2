/*
 * Clears the highlights on both landscape charts when a finger lifts and announces the deselection
 * on RxBus.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.selsarel.jihestock.androidproject.event2.LandClickEvent;
import com.selsarel.jihestock.androidproject.event.RxBus;

class LandChartTouchListener implements View.OnTouchListener {
    final StockMinuLandFragment fragment;

    LandChartTouchListener(StockMinuLandFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only ACTION_UP is handled; down and move events pass straight through.
        switch (event.getAction()) {
            // ACTION_UP clears both highlights and posts the same deselect event as clearing
            // the selection.
            case MotionEvent.ACTION_UP:
                fragment.barChart.highlightValue(null);
                fragment.lineChart.highlightValue(null);
                RxBus.getInstance().post(new LandClickEvent(false, null));
        }
        // Returning false leaves the event unconsumed, so the chart's own touch handling still
        // runs.
        return false;
    }
}
