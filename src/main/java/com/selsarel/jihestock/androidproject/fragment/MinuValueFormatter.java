/*
 * Formats the minute chart's axis values as plain numbers with two decimals.
 */
package com.selsarel.jihestock.androidproject.fragment;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

import java.text.DecimalFormat;

class MinuValueFormatter
    implements YAxisValueFormatter
{

    final StockMinuFragment fragment;

    @Override
    public String getFormattedValue(float value, YAxis yAxis)
    {
        // Gives at least one integer digit and two decimals, so 12.3456 shows as 12.35 and 0.5 as
        // 0.50.
        return (new DecimalFormat("#0.00")).format(value);
    }

    MinuValueFormatter(StockMinuFragment fragment)
    {
        this.fragment = fragment;
    }

}
