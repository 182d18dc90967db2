/*
 * RxBus subscriber that redraws the portrait charts when a refresh event matches this fragment's
 * status.
 */
package com.selsarel.jihestock.androidproject.fragment;

import com.selsarel.jihestock.androidproject.event2.IntEvent;
import com.selsarel.jihestock.androidproject.event.BaseSubscriber;

/**
 * K线刷新事件处理
 */
class KLineSubscriber extends BaseSubscriber<IntEvent> {
    final StockKFragment fragment;

    KLineSubscriber(StockKFragment stockKFragment){
        this.fragment = stockKFragment;
    }

    @Override
    protected void onEvent(IntEvent intEvent) {
        // Events with another value are ignored, so only the fragment showing that chart type
        // redraws.
        if(intEvent.value == fragment.status)
        {
            fragment.combinedchart.notifyDataSetChanged();
            fragment.barChart.notifyDataSetChanged();
            fragment.combinedchart.invalidate();
            fragment.barChart.invalidate();
        }
    }

    @Override
    public void onError(Throwable e){
        super.onError(e);
        // After the base error handling, subscribes again so refresh events keep arriving after a
        // failure.
        fragment.subscribeEvents();
    }
}
