/*
 * Selection listener for the landscape volume bar chart. Selecting a bar highlights it, shows that
 * candle's averages and volume, and fills the fragment's click detail for that index. It then
 * posts a LandClickEvent carrying that detail through RxBus. Clearing removes the highlight,
 * resets the readout to fragment.kLine and posts an event holding false and null.
 */
package com.selsarel.jihestock.androidproject.fragment;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.selsarel.jihestock.androidproject.bean.KLine;
import com.selsarel.jihestock.androidproject.event2.LandClickEvent;
import com.selsarel.jihestock.androidproject.event.RxBus;
import com.selsarel.jihestock.androidproject.util.CommonUtils;

class KLandBarListener implements OnChartValueSelectedListener{
    final StockKLandFragment fragment;

    KLandBarListener(StockKLandFragment stockKLandFragment){
        this.fragment = stockKLandFragment;
    }

    @Override
    public  void  onValueSelected(Entry entry, int i, Highlight highlight){

        fragment.barChart.highlightValues(new Highlight[]{highlight});
        // The x index is used as a position in visibleKLines, so bar entries must follow that
        // list's order.
        KLine kLine = fragment.visibleKLines.get(highlight.getXIndex());
        fragment.updateMaLabels(CommonUtils.formatDecimal(Double.valueOf(kLine.getAvg5())), CommonUtils.formatDecimal(Double.valueOf(kLine.getAvg10())), CommonUtils.formatDecimal(Double.valueOf(kLine.getAvg20())), kLine.getVolume() / 100L);
        // Must run before the post below, because the event carries fragment.clickData as filled
        // for this index.
        fragment.fillClickData(highlight.getXIndex());
        RxBus.getInstance().post(new LandClickEvent(true, fragment.clickData));
    }

    @Override
    public void onNothingSelected(){

        fragment.barChart.highlightValue(null);
        fragment.updateMaLabels(CommonUtils.formatDecimal(Double.valueOf(fragment.kLine.getAvg5())), CommonUtils.formatDecimal(Double.valueOf(fragment.kLine.getAvg10())), CommonUtils.formatDecimal(Double.valueOf(fragment.kLine.getAvg20())), fragment.kLine.getVolume() / 100L);
        // The false/null event tells subscribers that no candle is selected any more.
        RxBus.getInstance().post(new LandClickEvent(false, null));
    }
}
