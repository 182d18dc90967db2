/*
 * Formats chart Y-axis labels by dividing each value by a fixed scale.
 */
package com.selsarel.jihestock.androidproject.util;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

import java.text.DecimalFormat;

public class ScaledAxisFormatter implements YAxisValueFormatter {
    private DecimalFormat format;
    private final int scale;
    private String zeroLabel;

    public ScaledAxisFormatter(int scale) {
        // A scale of 1 prints whole numbers; any other scale prints two decimals.
        if (scale == 1) {
            format = new DecimalFormat("#0");
        } else {
            format = new DecimalFormat("#0.00");
        }

        this.scale = scale;

        zeroLabel = CommonUtils.formatUnit(scale);
    }

    @Override
    public String getFormattedValue(float value, YAxis yAxis) {

        // For example, scale 10000 and value 25000 give 2.5, printed as "2.50".
        float unit = value / scale;

        // An exact zero shows the unit label from CommonUtils.formatUnit instead of a number.
        if (unit == 0) {
            return zeroLabel;
        }

        String text = format.format(unit);
        return text;
    }
}
