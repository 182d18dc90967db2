/*
 * Formats portrait price-axis labels with at least one integer digit and exactly two decimals: 0.5
 * shows as "0.50" and 12 as "12.00".
 */
package com.selsarel.jihestock.androidproject.fragment;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

import java.text.DecimalFormat;

class PriceAxisFormatter implements YAxisValueFormatter {
    final StockKFragment fragment;

    PriceAxisFormatter(StockKFragment stockKFragment){
        this.fragment = stockKFragment;
    }

    @Override
    public String getFormattedValue(float value, YAxis yAxis){
        // A new format object per call keeps calls independent of each other.
        DecimalFormat format = new DecimalFormat("#0.00");
        return format.format(value);
    }
}
