/*
 * Parses a landscape K-line response and puts its candles ahead of those already shown. A good
 * response replaces kDatas with the page and stores the total page count in tempCount. It inserts
 * the page at the front of visibleKLines, feeds it to a single shared DataParse and draws it when
 * both chart views exist. A refused response goes to the callback's error handling, which gives
 * back the page number.
 */
package com.selsarel.jihestock.androidproject.fragment;

import com.selsarel.jihestock.androidproject.bean.DataParse;
import com.selsarel.jihestock.androidproject.bean.KLineInfoBean;
import com.selsarel.jihestock.androidproject.util.JsonUtils;

import rx.functions.Func1;

//解析K线数据并加入列表
class KLandParseFunc implements Func1<String, Void> {
    final KLandCallback callback;

    KLandParseFunc(KLandCallback kLandCallback){
        this.callback = kLandCallback;
    }

    @Override
    public Void call(String response){
        return this.parseKLineResponse(response);
    }

    public Void parseKLineResponse(String response){
        KLineInfoBean result = JsonUtils.fromJson(response, KLineInfoBean.class);
        if (result.getCode() == 200 && result.getData() != null) {
            // kDatas is replaced on each call, so it only ever holds the latest page.
            callback.fragment.kDatas = result.getData().getResults();
            if (callback.fragment.kDatas != null) {
                // The touch listener compares tempCount with pageNo to decide whether older pages
                // remain.
                callback.fragment.tempCount = result.getData().getTotalPage();
                // Inserted at index 0 because each page is older history. A page of 30 candles
                // shifts every existing candle's index up by 30.
                callback.fragment.visibleKLines.addAll(0, callback.fragment.kDatas);
                // One DataParse is created on first use and reused for every later page.
                if (callback.fragment.dataParse == null) {
                    callback.fragment.dataParse = new DataParse();
                }
                callback.fragment.dataParse.parseKLine(callback.fragment.kDatas);
                // When either chart view is absent, drawing is skipped, but the lists are still
                // updated.
                if (callback.fragment.combinedchart != null && callback.fragment.barChart != null) {

                    callback.fragment.showKLines(callback.fragment.dataParse);
                }
            }
        } else {
            // A refused history page is handled as a failed one.
            callback.onError(null, null, 0);
        }
        if(callback.fragment.visibleKLines == null || callback.fragment.visibleKLines.size() == 0)
        {
            // Shows the empty text when nothing has loaded, including after a refused first page.
            callback.fragment.combinedchart.setNoDataText("暂无数据");
        }
        return null;
    }

}
