/*
 * Handles finger lifts on the landscape charts. When the first loaded candle is visible and the
 * previous page has finished, it raises pageNo and requests the next older page of the daily,
 * weekly or monthly series, chosen by status. Every lift then clears both highlights, resets the
 * readout to fragment.kLine and posts a cleared-selection event.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.selsarel.jihestock.androidproject.event2.LandClickEvent;
import com.selsarel.jihestock.androidproject.event.RxBus;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.CommonUtils;

/**
 * 横版上下拖动监听
 */

 class KLandTouchListener implements View.OnTouchListener {
    final StockKLandFragment fragment;

    KLandTouchListener(StockKLandFragment stockKLandFragment){
        this.fragment = stockKLandFragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent){


        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP:

                // loaded stays false until the update handler or a failure callback sets it again,
                // so extra swipes during a request send nothing more.
                if (fragment.combinedchart.getLowestVisibleXIndex() == 0 && fragment.loaded) { // 手指滑动到最左端时
                    // With pageNo 3 and tempCount 3, no further page is requested.
                    if(fragment.pageNo < fragment.tempCount){//历史数据还没有到底
                        fragment.loaded = false;
                        // The page number is raised before the request, and the failure callbacks
                        // lower it again.
                        fragment.pageNo++;
                        // Any status other than 1, 2 or 3 sends no request.
                        switch(fragment.status){
                            case 1://日线
                                fragment.requestKLines(true, AppConfig.dailyKLineUrl);//加载更多日K数据
                                break;
                            case 2://周线
                                fragment.requestKLines(true, AppConfig.weeklyKLineUrl);//加载更多周K数据
                                break;
                            case 3://月线
                                fragment.requestKLines(true, AppConfig.monthKLineUrl);//加载更多月K数据
                                break;
                        }
                    }
                }
                fragment.barChart.highlightValue(null);
                fragment.combinedchart.highlightValue(null);
                fragment.updateMaLabels(CommonUtils.formatDecimal(Double.valueOf(fragment.kLine.getAvg5())), CommonUtils.formatDecimal(Double.valueOf(fragment.kLine.getAvg10())), CommonUtils.formatDecimal(Double.valueOf(fragment.kLine.getAvg20())), fragment.kLine.getVolume() / 100L);
                RxBus.getInstance().post(new LandClickEvent(false, null));
        }
        // Returning false lets the chart handle the touch as usual.
        return false;
    }
}
