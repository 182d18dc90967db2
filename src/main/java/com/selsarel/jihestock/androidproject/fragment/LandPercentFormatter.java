/*
 * Formats the landscape chart's axis values as percentages with two decimals.
 */
package com.selsarel.jihestock.androidproject.fragment;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

import java.text.DecimalFormat;

class LandPercentFormatter
    implements YAxisValueFormatter
{

    final StockMinuLandFragment fragment;

    @Override
    public String getFormattedValue(float value, YAxis yAxis)
    {
        // The % pattern multiplies by 100, so 0.0123 shows as 1.23% and -0.05 as -5.00%.
        return (new DecimalFormat("#0.00%")).format(value);
    }

    LandPercentFormatter(StockMinuLandFragment fragment)
    {
        this.fragment = fragment;
    }

}
