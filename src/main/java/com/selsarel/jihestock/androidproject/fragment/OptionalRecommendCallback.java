/*
 * Handles the recommended-stock response directly on the request callback, without RxJava. Only
 * code 200 is acted on; code 820 does nothing here. On success it saves the rows to RecommendStock
 * without deleting first, posts message 0, then writes IsFirst and IsHaveData to prefs and fields.
 * Errors and no-network do nothing.
 */
package com.selsarel.jihestock.androidproject.fragment;

import com.selsarel.jihestock.androidproject.bean.NoLoginHomeBean;
import com.selsarel.jihestock.androidproject.bean.RecommendStock;
import com.selsarel.jihestock.androidproject.database.DaoUtils;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;

import okhttp3.Call;

class OptionalRecommendCallback implements PostRequester.RequestCallback {
    final MainOptionalFragment fragment;

    OptionalRecommendCallback(MainOptionalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e, int what) {
    }

    @Override
    public void onSuccess(String json, int tag) {
        NoLoginHomeBean response = JsonUtils.fromJson(json, NoLoginHomeBean.class);
        if (response.getCode() == 200) {
            // No deleteAll runs before this save, unlike the RxJava mappers.
            DaoUtils.saveAll(this.fragment.context, response.getData(), RecommendStock.class);
            // The message is posted before isFirst and hasData are set below.
            this.fragment.handler.sendEmptyMessage(0);
            this.fragment.sharedPreferences.edit().putBoolean("IsFirst", true).commit();
            // IsHaveData is set true only when the data list has rows.
            boolean haveData = response.getData() != null && !response.getData().isEmpty();
            this.fragment.sharedPreferences.edit().putBoolean("IsHaveData", haveData).commit();
            this.fragment.isFirst = true;
            this.fragment.hasData = haveData;
        }
    }

    @Override
    public void onNoNetwork() {
    }

}
