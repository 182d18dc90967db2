/*
 * Minute price chart with typed axes. After setMarkerViews has supplied the two markers and the
 * parsed minute data, drawMarkers puts each highlighted entry's price at the left edge. When the
 * entry's x index falls inside the minute list, it also puts that minute's time on the bottom
 * edge. With no price marker, no highlight or no data, the library's own marker drawing runs
 * instead.
 */
package com.selsarel.jihestock.androidproject.widgt.myChart;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.selsarel.jihestock.androidproject.bean.DataParse;
import com.selsarel.jihestock.androidproject.bean.MinutesBean;

import java.text.DecimalFormat;

/**
 * The minute price chart: time x axis, value y axes, and for a highlighted minute the price at the
 * left edge and the minute's time on the bottom edge.
 */
public class MyLineChart extends LineChart {

    private LineMarkerView lineMarker;
    private BarMarkerView timeMarker;
    private DataParse dataParse;
    /**
     * Price text with exactly two decimals.
     */
    private final DecimalFormat priceFormat = new DecimalFormat("0.00");

    public MyLineChart(Context context) {
        super(context);
    }

    public MyLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Replaces the axes super.init created and rebuilds the renderers with them, reusing the
     * transformers super.init set up.
     */
    @Override
    protected void init() {
        super.init();
        mXAxis = new TimeAxis();
        mAxisLeft = new ValueAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new ValueAxis(YAxis.AxisDependency.RIGHT);
        mAxisRendererLeft = new YAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
        mAxisRendererRight = new YAxisRenderer(mViewPortHandler, mAxisRight, mRightAxisTransformer);
        mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
    }

    @Override
    public TimeAxis getXAxis() {
        return (TimeAxis) mXAxis;
    }

    @Override
    public ValueAxis getAxisLeft() {
        return (ValueAxis) mAxisLeft;
    }

    @Override
    public ValueAxis getAxisRight() {
        return (ValueAxis) mAxisRight;
    }

    /**
     * The parsed data is kept by reference, so the minutes it holds at draw time are the ones
     * shown. A null time marker or null data only drops the time marker.
     */
    public void setMarkerViews(LineMarkerView lineMarker, BarMarkerView timeMarker, DataParse dataParse) {
        this.lineMarker = lineMarker;
        this.timeMarker = timeMarker;
        this.dataParse = dataParse;
    }

    /** Highlights the value without telling the selection listener (for a linked chart). */
    public void setHighlightValue(Highlight highlight) {
        // Highlighting without the listener keeps a highlight mirrored from another chart from
        // being reported back as a new selection.
        highlightValue(highlight, false);
    }

    @Override
    protected void drawMarkers(Canvas canvas) {
        if (lineMarker == null || !valuesToHighlight() || mData == null) {
            super.drawMarkers(canvas);
            return;
        }
        float left = mViewPortHandler.contentLeft();
        float right = mViewPortHandler.contentRight();
        float top = mViewPortHandler.contentTop();
        float bottom = mViewPortHandler.contentBottom();
        for (Highlight highlight : mIndicesToHighlight) {
            Entry e = mData.getEntryForHighlight(highlight);
            if (e == null) {
                continue;
            }
            float[] pos = getMarkerPosition(e, highlight);
            // The text is set before the height is read, since setText measures the marker to fit
            // it.
            lineMarker.setText(priceFormat.format(e.getVal()));
            lineMarker.drawAt(canvas, left, pos[1] - lineMarker.getHeight() / 2f, left, right, top, bottom);
            // The time is shown only when the x index is below the minute count; e.g. with 241
            // minutes loaded, x index 241 gets no time marker.
            if (timeMarker != null && dataParse != null && dataParse.getDatas() != null
                    && e.getXIndex() < dataParse.getDatas().size()) {
                MinutesBean minute = dataParse.getDatas().get(e.getXIndex());
                timeMarker.setText(minute.time);
                timeMarker.drawAt(canvas, pos[0] - timeMarker.getWidth() / 2f, bottom - timeMarker.getHeight(),
                        left, right, top, bottom);
            }
        }
    }
}
