/*
 * Parses a portrait K-line response and keeps at most the newest 60 candles. It stores the total
 * page count in position and puts the candles at the front of visibleKLines. It then parses them
 * into one DataParse that is reused and renders them when both chart views exist. On any other
 * response it only updates the empty-data text.
 */
package com.selsarel.jihestock.androidproject.fragment;

import com.selsarel.jihestock.androidproject.bean.DataParse;
import com.selsarel.jihestock.androidproject.bean.KLineInfoBean;
import com.selsarel.jihestock.androidproject.util.JsonUtils;

import rx.functions.Func1;

class KLineParseFunc implements Func1<String, Void> {
    final KLineCallback callback;

    KLineParseFunc(KLineCallback kLineCallback){
        this.callback = kLineCallback;
    }

    @Override
    public Void call(String response){
        return this.parseKLineResponse(response);
    }

    /**
     * Runs on the main thread. It uses only responses with code 200 and non-null data, and always
     * returns null.
     */
    public Void parseKLineResponse(String response)
    {
        KLineInfoBean result = JsonUtils.fromJson(response, KLineInfoBean.class);
        if (result.getCode() == 200 && result.getData() != null) {
            callback.fragment.kLines = result.getData().getResults();
            if (callback.fragment.kLines != null) {
                // 只保留最近的 60 条
                if (callback.fragment.kLines.size() > 60) {
                    // subList keeps the tail as a view of the parsed list: 250 candles keep
                    // indexes 190 to 249.
                    callback.fragment.kLines = callback.fragment.kLines.subList(callback.fragment.kLines.size() - 60, callback.fragment.kLines.size());
                }
                // position holds the total page count, not a list index.
                callback.fragment.position = result.getData().getTotalPage();
                // On a first load with an empty list, inserting at 0 is the same as appending.
                callback.fragment.visibleKLines.addAll(0, callback.fragment.kLines);
                if (callback.fragment.parsedData == null) {
                    callback.fragment.parsedData = new DataParse();
                }
                callback.fragment.parsedData.parseKLine(callback.fragment.kLines);
                if (callback.fragment.combinedchart != null && callback.fragment.barChart != null) {

                     callback.fragment.renderData(callback.fragment.parsedData);
                }
            }
        }
        if(callback.fragment.visibleKLines == null || callback.fragment.visibleKLines.size() == 0)
        {
            // Runs for refused responses too, so an empty screen always shows the empty text.
            callback.fragment.combinedchart.setNoDataText("暂无数据");
        }
        return null;
    }
}
