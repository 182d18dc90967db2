/*
 * Handles the reply to SearchHistoryFragment's hot-search request. On code 200 it stores the
 * queries on the fragment and logs the raw reply. It then builds a new HotSearchTagAdapter and
 * HotSearchTagClickListener over those queries for flowlayout_hot_search. Any other code, no
 * network or an error leaves the tags as they were.
 */
package com.selsarel.jihestock.androidproject.fragment;

import com.selsarel.jihestock.androidproject.bean.TopQueryBean;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.LogUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;

import okhttp3.Call;

class HotSearchCallback implements PostRequester.RequestCallback {

    final SearchHistoryFragment fragment;

    HotSearchCallback(SearchHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        //1、解析接口数据
        TopQueryBean topQueryBean = JsonUtils.fromJson(result, TopQueryBean.class);
        if (topQueryBean.getCode() == 200) {
            LogUtils.logError("top = " + result);
            // Set before the adapter and the click listener are made: both read topQueries through
            // this callback, so tag positions match this list.
            fragment.topQueries = topQueryBean.getData();
            // 2、设置TagFlowLayout的数据
            //刷新热门搜索
            fragment.hotAdapter = new HotSearchTagAdapter(this, fragment
                    .topQueries);
            // At most one hot-search tag can be selected at a time.
            fragment.flowlayout_hot_search.setMaxSelectCount(1);
            fragment.flowlayout_hot_search.setAdapter(fragment.hotAdapter);
            //3、设置点击事件
            fragment.flowlayout_hot_search.setOnTagClickListener(new HotSearchTagClickListener
                    (this));

        }
    }

    /**
     * With no network the hot-search tags are left unchanged.
     */
    @Override
    public void onNoNetwork() {

    }

    @Override
    public void onError(Call call, Exception e, int requestCode) {

    }
}
