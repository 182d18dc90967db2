/*
 * Volume bar chart whose axes are swapped at init for TimeAxis and ValueAxis, so callers reach the
 * axis labels, base value and unit through the typed getters without casting.
 */
package com.selsarel.jihestock.androidproject.widgt.myChart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.XAxisRendererBarChart;
import com.github.mikephil.charting.renderer.YAxisRenderer;

/** The volume bar chart under a price chart, with the same time x axis and value y axes. */
public class MyBarChart extends BarChart {

    public MyBarChart(Context context) {
        super(context);
    }

    public MyBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Runs after super.init has built the default axes and transformers. The renderers are rebuilt
     * around the new axis objects, so they draw the same axes that the getters return. The x
     * renderer is the bar variant and is given this chart.
     */
    @Override
    protected void init() {
        super.init();
        mXAxis = new TimeAxis();
        mAxisLeft = new ValueAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new ValueAxis(YAxis.AxisDependency.RIGHT);
        mAxisRendererLeft = new YAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
        mAxisRendererRight = new YAxisRenderer(mViewPortHandler, mAxisRight, mRightAxisTransformer);
        mXAxisRenderer = new XAxisRendererBarChart(mViewPortHandler, mXAxis, mLeftAxisTransformer, this);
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
}
