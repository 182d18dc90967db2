package com.selsarel.jihestock.androidproject.widgt.myChart;

import android.content.Context;

/** Volume marker: the volume of the highlighted day, shown at the chart's top right corner. */
public class VolumeMarkerView extends ChartMarkerView {

    public VolumeMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }
}
