/*
 * Turns a keyword search reply into the fragment shown in fl_search on SearchActivity, logging the
 * raw reply and any exception through LogUtils. A 200 reply with all four stock lists empty swaps
 * in the no-result fragment; otherwise the keyword is saved to history and a SearchFragment is
 * built from the data. isLoading is cleared only in onSuccess.
 */
package com.selsarel.jihestock.androidproject;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.selsarel.jihestock.androidproject.bean.SearchStockBean;
import com.selsarel.jihestock.androidproject.bean.SearchStockInfo;
import com.selsarel.jihestock.androidproject.fragment.SearchFragment;
import com.selsarel.jihestock.androidproject.fragment.SearchNoResultFragment;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.LogUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;

import okhttp3.Call;

/** 搜索结果回调（记录日志） */
class SearchResultCallback implements PostRequester.RequestCallback {
    final SearchActivity activity;
    final String keyword;

    SearchResultCallback(SearchActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void onError(Call call, Exception e, final int state) {
        // Errors are only logged; isLoading stays as it was and the current fragment is not
        // replaced.
        LogUtils.logError(e.toString());
    }

    @Override
    public void onSuccess(String response, final int state) {
        LogUtils.logError(response);
        // Cleared before parsing, so a non-200 reply still ends the loading state.
        activity.isLoading = false;
        SearchStockBean bean = JsonUtils.fromJson(response, SearchStockBean.class);
        if (bean.getCode() == 200) {
            SearchStockInfo data = bean.getData();
            // One non-empty list, e.g. a single fund hit, is enough to show the result fragment
            // and save the keyword.
            if (data.getFundStockList().size() == 0 && data.getHkStockList().size() == 0 &&
                    data.getShStockList().size() == 0 && data.getSzStockList().size() == 0) {//无数据
                FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                // Each reply creates a fresh fragment stored in the activity field; replace()
                // removes whatever fl_search held before.
                activity.noResultFragment = new SearchNoResultFragment();
                transaction.replace(R.id.fl_search, activity.noResultFragment);
                transaction.commit();
            } else {
                Bundle bundle = new Bundle();
                // The whole SearchStockInfo travels to the fragment as a Parcelable argument keyed
                // "searchData".
                bundle.putParcelable("searchData", data);
                //保存搜索词,并展示搜索结果fragment
                activity.stockDataSource.saveHistory(keyword);
                FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                activity.searchFragment = new SearchFragment();
                activity.searchFragment.setArguments(bundle);
                transaction.replace(R.id.fl_search, activity.searchFragment);
                transaction.commit();
            }
        }
    }

    @Override
    public void onNoNetwork() {
    }
}
