/*
 * Handles selection on the landscape line chart. The chosen x index is highlighted, click data is
 * refreshed, and a LandClickEvent carries it over RxBus. Deselection clears the highlight and
 * posts a false event.
 */
package com.selsarel.jihestock.androidproject.fragment;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.selsarel.jihestock.androidproject.event2.LandClickEvent;
import com.selsarel.jihestock.androidproject.event.RxBus;

class LandLineChartSelectListener
    implements OnChartValueSelectedListener
{

    final StockMinuLandFragment fragment;

    @Override
    public void onValueSelected(Entry entry, int i, Highlight highlight)
    {
        // A new Highlight with data set index 0 pins the marker to the first line, whichever line
        // was touched.
        fragment.lineChart.setHighlightValue(new Highlight(highlight.getXIndex(), 0));
        fragment.updateClickData(highlight.getXIndex());
        // Posted last so landClickData is read after updateClickData has run.
        RxBus.getInstance().post(new LandClickEvent(true, fragment.landClickData));
    }

    @Override
    public void onNothingSelected()
    {
        fragment.lineChart.highlightValue(null);
        RxBus.getInstance().post(new LandClickEvent(false, null));
    }

    LandLineChartSelectListener(StockMinuLandFragment fragment)
    {
        this.fragment = fragment;
    }

}
