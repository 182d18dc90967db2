/*
 * Mirrors one chart's viewport onto others: after each drag, zoom, fling or gesture end on the
 * source chart, sync copies the source's touch matrix into every non-null linked chart and redraws
 * it. The gesture-start, long-press and tap callbacks do nothing, so those alone leave the linked
 * charts where they are.
 */
package com.selsarel.jihestock.androidproject.widgt.myChart;

import android.graphics.Matrix;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;

/**
 * Keeps linked charts in step: whenever the source chart is dragged or zoomed, each linked chart
 * takes over the source's viewport (translation and scale).
 */
public class ChartGestureListener implements OnChartGestureListener {

    private final Chart source;
    /**
     * Must not be null, since sync iterates it directly; null entries inside it are skipped.
     */
    private final Chart[] linked;

    public ChartGestureListener(Chart source, Chart[] linked) {
        this.source = source;
        this.linked = linked;
    }

    /**
     * Each linked chart refreshes from its own new Matrix built from the source's, so no viewport
     * handler is handed the source's matrix object; the true flag asks refresh to invalidate the
     * chart so it redraws at once.
     */
    private void sync() {
        Matrix matrix = source.getViewPortHandler().getMatrixTouch();
        for (Chart chart : linked) {
            if (chart != null) {
                Matrix copy = new Matrix(matrix);
                chart.getViewPortHandler().refresh(copy, chart, true);
            }
        }
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        sync();
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {
    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {
    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {
    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
        sync();
    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
        sync();
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
        sync();
    }
}
