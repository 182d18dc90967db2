package com.selsarel.jihestock.androidproject.widgt.myChart;

import com.github.mikephil.charting.components.YAxis;

/**
 * Y axis of the stock charts. With a base value set the range is laid out evenly around it (the
 * percent axis is centred on 0); with a unit set the top label carries it (e.g. "12.5万手").
 */
public class ValueAxis extends YAxis {

    private float baseValue = Float.NaN;
    private String unit = "";

    public ValueAxis(AxisDependency position) {
        super(position);
    }

    public void setBaseValue(float baseValue) {
        this.baseValue = baseValue;
    }

    public void setUnit(String unit) {
        this.unit = unit == null ? "" : unit;
    }

    @Override
    public void calculate(float dataMin, float dataMax) {
        if (!Float.isNaN(baseValue)) {
            float distance = Math.max(Math.abs(dataMax - baseValue), Math.abs(dataMin - baseValue));
            dataMin = baseValue - distance;
            dataMax = baseValue + distance;
        }
        super.calculate(dataMin, dataMax);
    }

    @Override
    public String getFormattedLabel(int index) {
        String label = super.getFormattedLabel(index);
        if (index == mEntries.length - 1 && label.length() > 0) {
            return label + unit;
        }
        return label;
    }
}
