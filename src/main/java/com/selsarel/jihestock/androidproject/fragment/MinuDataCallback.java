/*
 * Handles the reply to the minute data request. A 200 reply with data replaces the fragment's
 * minutes and DataParse and draws them when both charts exist. Errors or an empty list leave the
 * no-data text on the line chart.
 */
package com.selsarel.jihestock.androidproject.fragment;

import com.selsarel.jihestock.androidproject.bean.DataParse;
import com.selsarel.jihestock.androidproject.bean.MinutesInfo;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;

import okhttp3.Call;

class MinuDataCallback implements PostRequester.RequestCallback {
    final StockMinuFragment fragment;

    MinuDataCallback(StockMinuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception exception, int i) {
        // The no-data text is set on an error only if no minutes were loaded earlier, so a failed
        // refresh leaves the shown chart untouched.
        if (fragment.minutes == null || fragment.minutes.size() == 0)
            if (fragment.lineChart != null)
                fragment.lineChart.setNoDataText("\u6682\u65E0\u6570\u636E");
    }

    @Override
    public void onNoNetwork() {
    }

    @Override
    public void onSuccess(String s, int i) {
        MinutesInfo minutesInfo = JsonUtils.fromJson(s, MinutesInfo.class);
        // Any other code keeps the previous minutes and dataParse.
        if (minutesInfo.getCode() == 200 && minutesInfo.getData() != null) {
            fragment.dataParse = new DataParse();
            fragment.minutes = minutesInfo.getData();
            fragment.dataParse.parseMinutes(fragment.minutes);
            // Parsing happens even without chart views. Only rendering waits for both lineChart
            // and barChart.
            if (fragment.lineChart != null && fragment.barChart != null)
                fragment.renderData(fragment.dataParse);
        }
        // This is checked after every reply, so a 200 reply with an empty list ends with the
        // no-data text too.
        if ((fragment.minutes == null || fragment.minutes.size() == 0) && fragment.lineChart != null)
            fragment.lineChart.setNoDataText("\u6682\u65E0\u6570\u636E");
    }
}
