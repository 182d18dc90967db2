// Stand-in for com.github.mikephil.charting.renderer.XAxisRendererBarChart (not served by any registry):
// in the library the x axis renderer of a bar chart, which places labels and grid lines at the bars.
// This stand-in draws nothing; it holds the axis and the chart it belongs to.
package com.github.mikephil.charting.renderer;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRendererBarChart extends XAxisRenderer {
    protected BarChart mChart;

    public XAxisRendererBarChart(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans, BarChart chart) {
        super(viewPortHandler, xAxis, trans);
        mChart = chart;
    }
}
