/*
 * Selection listener for the landscape price chart. It mirrors the volume listener: it highlights
 * the touched x on data set 0 and shows that candle's averages and volume. Clearing resets the
 * readout to fragment.kLine and posts a LandClickEvent holding false and null through RxBus.
 */
package com.selsarel.jihestock.androidproject.fragment;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.selsarel.jihestock.androidproject.bean.KLine;
import com.selsarel.jihestock.androidproject.event2.LandClickEvent;
import com.selsarel.jihestock.androidproject.event.RxBus;
import com.selsarel.jihestock.androidproject.util.CommonUtils;

/**
 * K线主图监听
 */
class KLandChartListener implements OnChartValueSelectedListener {
    final StockKLandFragment fragment;

    KLandChartListener(StockKLandFragment stockKLandFragment){
        this.fragment = stockKLandFragment;
    }

    @Override
    public void onValueSelected(Entry entry, int i, Highlight highlight){

        // The highlight is rebuilt on data set 0, whichever set was touched.
        fragment.combinedchart.setHighlightValue(new Highlight(highlight.getXIndex(), 0));
        // Older history pages are inserted at the front of visibleKLines, so this lookup is right
        // only while the chart's entries follow the same order.
        KLine kLine = fragment.visibleKLines.get(highlight.getXIndex());
        fragment.updateMaLabels(CommonUtils.formatDecimal(Double.valueOf(kLine.getAvg5())), CommonUtils.formatDecimal(Double.valueOf(kLine.getAvg10())), CommonUtils.formatDecimal(Double.valueOf(kLine.getAvg20())), kLine.getVolume() / 100L);
        // Shows the detail row for this index, then posts a selection event carrying it.
        fragment.fillClickData(highlight.getXIndex());
        RxBus.getInstance().post(new LandClickEvent(true, fragment.clickData));
    }

    @Override
    public void onNothingSelected(){

        fragment.combinedchart.highlightValue(null);
        // fragment.kLine is the newest visible candle, set by the landscape update handler.
        fragment.updateMaLabels(CommonUtils.formatDecimal(Double.valueOf(fragment.kLine.getAvg5())), CommonUtils.formatDecimal(Double.valueOf(fragment.kLine.getAvg10())), CommonUtils.formatDecimal(Double.valueOf(fragment.kLine.getAvg20())), fragment.kLine.getVolume() / 100L);
        RxBus.getInstance().post(new LandClickEvent(false, null));
    }
}
