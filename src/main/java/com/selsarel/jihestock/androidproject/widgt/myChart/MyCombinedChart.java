/*
 * K-line chart with typed axes and its own marker drawing. Once setMarkers has supplied the
 * markers and the day list, drawMarkers writes each highlighted entry's value into the left-edge
 * marker. It then looks up the day at the entry's x index to fill the date and volume markers.
 * With no value marker, no highlight or no data, the library's own marker drawing runs instead.
 */
package com.selsarel.jihestock.androidproject.widgt.myChart;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.selsarel.jihestock.androidproject.bean.KLine;

import java.text.DecimalFormat;
import java.util.List;

/**
 * The K-line chart: for a highlighted day the value at the left edge, the day's date on the
 * bottom edge and its volume at the top right corner.
 */
public class MyCombinedChart extends CombinedChart {

    private LineMarkerView lineMarker;
    private BarMarkerView dateMarker;
    private VolumeMarkerView volumeMarker;
    private List<KLine> kLines;
    /**
     * Two decimals, e.g. 12.3 is shown as 12.30.
     */
    private final DecimalFormat priceFormat = new DecimalFormat("0.00");

    public MyCombinedChart(Context context) {
        super(context);
    }

    public MyCombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Same axis swap as the other stock charts; the renderers are rebuilt after super.init so they
     * draw the new axes.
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
     * Stores the references as given. The day list must line up with the x indices, since an
     * entry's x index is used directly as the list index.
     */
    public void setMarkers(LineMarkerView lineMarker, BarMarkerView dateMarker, VolumeMarkerView volumeMarker,
                           List<KLine> kLines) {
        this.lineMarker = lineMarker;
        this.dateMarker = dateMarker;
        this.volumeMarker = volumeMarker;
        this.kLines = kLines;
    }

    /** Highlights the value without telling the selection listener (for a linked chart). */
    public void setHighlightValue(Highlight highlight) {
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
            // setText measures and lays out the marker, so the getHeight read below already fits
            // the new text.
            lineMarker.setText(priceFormat.format(e.getVal()));
            // Placed at the left edge, centred on the point's height and clamped into the content
            // area. With pos[1] = 100 and a 30 px marker, its top is at 85; with pos[1] = 10 and
            // contentTop 20, the -5 is raised to 20.
            lineMarker.drawAt(canvas, left, pos[1] - lineMarker.getHeight() / 2f, left, right, top, bottom);
            if (kLines != null && e.getXIndex() < kLines.size()) {
                KLine day = kLines.get(e.getXIndex());
                if (dateMarker != null) {
                    String date = day.getCreateTime();
                    // Only the first ten characters of the day's time are shown; a shorter string
                    // is shown whole and a null one as "null".
                    dateMarker.setText(date != null && date.length() >= 10 ? date.substring(0, 10) : String.valueOf(date));
                    // Centred under the point on the bottom edge; with pos[0] = 50 and an 80 px
                    // marker x is 10, raised to contentLeft if that is larger.
                    dateMarker.drawAt(canvas, pos[0] - dateMarker.getWidth() / 2f, bottom - dateMarker.getHeight(),
                            left, right, top, bottom);
                }
                if (volumeMarker != null) {
                    volumeMarker.setText(String.valueOf(day.getVolume()));
                    volumeMarker.drawAt(canvas, right - volumeMarker.getWidth(), top, left, right, top, bottom);
                }
            }
        }
    }
}
