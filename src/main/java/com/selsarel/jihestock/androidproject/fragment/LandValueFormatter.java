/*
 * Formats the landscape chart's axis values as plain numbers with two decimals.
 */
package com.selsarel.jihestock.androidproject.fragment;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

import java.text.DecimalFormat;

class LandValueFormatter
    implements YAxisValueFormatter
{

    final StockMinuLandFragment fragment;

    @Override
    public String getFormattedValue(float value, YAxis yAxis)
    {
        // Gives at least one integer digit and exactly two decimals, so 12.3456 shows as 12.35 and
        // 0.5 as 0.50.
        return (new DecimalFormat("#0.00")).format(value);
    }

    LandValueFormatter(StockMinuLandFragment fragment)
    {
        this.fragment = fragment;
    }

}
