package com.selsarel.jihestock.androidproject.widgt.myChart;

import android.content.Context;

/** Price marker: the highlighted value, shown at the chart's left edge level with it. */
public class LineMarkerView extends ChartMarkerView {

    public LineMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }
}
