package com.selsarel.jihestock.androidproject.widgt.myChart;

import android.util.SparseArray;

import com.github.mikephil.charting.components.XAxis;

/** X axis of the minute charts: labels only at chosen x indices (e.g. 09:30, 11:30/13:00, 15:00). */
public class TimeAxis extends XAxis {

    private SparseArray<String> labels = new SparseArray<>();

    public void setLabels(SparseArray<String> labels) {
        this.labels = labels == null ? new SparseArray<String>() : labels;
    }

    /** The label at x index, or null where the axis shows none. */
    public String getLabel(int xIndex) {
        return labels.get(xIndex);
    }
}
