/*
 * Keeps the landscape minute view's bar and line charts in step when a value is chosen. It
 * refreshes the fragment's click data for that x index and posts a LandClickEvent carrying it on
 * RxBus. Clearing the selection removes the bar highlight and posts a false event with no data.
 */
package com.selsarel.jihestock.androidproject.fragment;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.selsarel.jihestock.androidproject.event2.LandClickEvent;
import com.selsarel.jihestock.androidproject.event.RxBus;

/**
 * 监听事件
 */

class LandChartSelectListener implements OnChartValueSelectedListener {
    final StockMinuLandFragment fragment;
    LandChartSelectListener(StockMinuLandFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onValueSelected(Entry entry, int i, Highlight highlight)
    {
        fragment.barChart.highlightValues(new Highlight[] {
            highlight
        });
        fragment.lineChart.setHighlightValue(highlight);
        // The highlight's x index goes to updateClickData, so both charts and landClickData refer
        // to the same point.
        fragment.updateClickData(highlight.getXIndex());
        // Posted after updateClickData, so the event reads landClickData once this index has been
        // shown.
        RxBus.getInstance().post(new LandClickEvent(true, fragment.landClickData));
    }

    @Override
    public void onNothingSelected()
    {
        fragment.barChart.highlightValue(null);
        RxBus.getInstance().post(new LandClickEvent(false, null));
    }
}
