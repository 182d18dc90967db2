// Stand-in for com.github.mikephil.charting.interfaces.datasets.ICandleDataSet (not served by any registry).
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.CandleEntry;

public interface ICandleDataSet extends IDataSet<CandleEntry> {
    int getHighLightColor();

    int getIncreasingColor();

    int getDecreasingColor();

    int getNeutralColor();
}
