/*
 * Handles a guest recommendation request by parsing on the callback's own thread, without an
 * RxJava chain. The refresh spinner stops on every outcome. On code 200 the recommendations are
 * saved, the handler gets message 0 and IsFirst is set.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.bean.NoLoginHomeBean;
import com.selsarel.jihestock.androidproject.bean.RecommendStock;
import com.selsarel.jihestock.androidproject.database.DaoUtils;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;

import okhttp3.Call;

class NoLoginRecommendCallback implements PostRequester.RequestCallback
{
    final MainActivity2 activity;
    
    NoLoginRecommendCallback(final MainActivity2 activity) {
        this.activity = activity;
    }
    
    @Override
    public void onError(final Call call, final Exception ex, final int n) {
        this.activity.swipeLayout.setRefreshing(false);
    }
    
    @Override
    public void onSuccess(final String s, final int n) {
        this.activity.swipeLayout.setRefreshing(false);
        final NoLoginHomeBean noLoginHomeBean = JsonUtils.fromJson(s, NoLoginHomeBean.class);
        // Only 200 is accepted here; 820, which the guest home request also accepts, is treated as
        // a failure.
        if (noLoginHomeBean.getCode() == 200) {
            // No deleteAll runs first, unlike NoLoginHomeMapper, so this callback does not clear
            // rows saved earlier.
            DaoUtils.saveAll(this.activity.context, noLoginHomeBean.getData(), RecommendStock.class);
            this.activity.handler.sendEmptyMessage(0);
            // A null or empty list leaves any earlier IsHaveData value unchanged, because false is
            // never written here.
            this.activity.sharedPreferences.edit().putBoolean("IsFirst", true).commit();
            // IsHaveData is set true only when the returned list has entries.
            if (noLoginHomeBean.getData() != null && !noLoginHomeBean.getData().isEmpty()) {
                this.activity.sharedPreferences.edit().putBoolean("IsHaveData", true).commit();
            }
        }
    }
    
    @Override
    public void onNoNetwork() {
        this.activity.swipeLayout.setRefreshing(false);
    }
}
