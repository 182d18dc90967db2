// Stand-in for com.github.mikephil.charting.data.BarEntry (not served by any registry): a bar's value at
// an x index, with optional attached data.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    public BarEntry(float val, int xIndex) {
        super(val, xIndex);
    }

    public BarEntry(float val, int xIndex, Object data) {
        super(val, xIndex, data);
    }

    @Override
    public BarEntry copy() {
        return new BarEntry(getVal(), getXIndex(), getData());
    }
}
