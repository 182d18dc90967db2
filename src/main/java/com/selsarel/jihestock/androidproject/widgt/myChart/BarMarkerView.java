package com.selsarel.jihestock.androidproject.widgt.myChart;

import android.content.Context;

/** Time marker: the time or date of the highlighted point, shown on the chart's bottom edge below it. */
public class BarMarkerView extends ChartMarkerView {

    public BarMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }
}
