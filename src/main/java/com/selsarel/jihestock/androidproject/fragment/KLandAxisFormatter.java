/*
 * Formats landscape price-axis labels with at least one integer digit and exactly two decimals:
 * 3.5 shows as "3.50" and 12 as "12.00".
 */
package com.selsarel.jihestock.androidproject.fragment;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

import java.text.DecimalFormat;

class KLandAxisFormatter implements YAxisValueFormatter {
    final StockKLandFragment fragment;

    KLandAxisFormatter(StockKLandFragment stockKLandFragment){
        this.fragment = stockKLandFragment;
    }

    @Override
    public String getFormattedValue(float v, YAxis yAxis){

        // A new format object is built on every call, so calls share no state.
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        return decimalFormat.format(v);
    }
}
