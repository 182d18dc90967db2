// Stand-in for com.github.mikephil.charting.listener.ChartTouchListener (not served by any registry): only
// the gesture kinds that OnChartGestureListener reports.
package com.github.mikephil.charting.listener;

public abstract class ChartTouchListener {
    public enum ChartGesture {
        NONE, DRAG, X_ZOOM, Y_ZOOM, PINCH_ZOOM, ROTATE, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING
    }
}
