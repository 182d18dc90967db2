/*
 * Formats the minute chart's axis values as percentages with two decimals.
 */
package com.selsarel.jihestock.androidproject.fragment;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

import java.text.DecimalFormat;

class MinuPercentFormatter
    implements YAxisValueFormatter
{

    final StockMinuFragment fragment;

    @Override
    public String getFormattedValue(float value, YAxis yAxis)
    {
        // The % pattern multiplies by 100, so 0.0123 shows as 1.23% and -0.05 as -5.00%.
        return (new DecimalFormat("#0.00%")).format(value);
    }

    MinuPercentFormatter(StockMinuFragment fragment)
    {
        this.fragment = fragment;
    }

}
