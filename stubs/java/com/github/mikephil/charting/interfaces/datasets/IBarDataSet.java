// Stand-in for com.github.mikephil.charting.interfaces.datasets.IBarDataSet (not served by any registry).
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {
    float getBarSpace();

    int getHighLightColor();

    int getHighLightAlpha();
}
