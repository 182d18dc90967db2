/*
 * Applies one page of search results to the paged list in SearchPageActivity. It appends the page
 * to searchResults, uses the reported total page count and the page's size to decide whether
 * load-more stays on, and on page 1 shows or hides the no-result view. pageNo belongs to the
 * activity and is only read here, except when a failure rolls it back.
 */
package com.selsarel.jihestock.androidproject;

import android.view.View;

import com.selsarel.jihestock.androidproject.bean.SearchPageBean;
import com.selsarel.jihestock.androidproject.bean.SearchPageInfo;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;

import okhttp3.Call;

/** 搜索分页加载 */
class SearchPageLoadCallback implements PostRequester.RequestCallback {
    final SearchPageActivity activity;

    SearchPageLoadCallback(SearchPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int state) {
        activity.smoothListView.onLoadComplete();
        // Rolling back lets the next load-more ask for the same page again, e.g. a failed page 3
        // resets pageNo to 2; page 1 is never decremented.
        if (activity.pageNo > 1) {
            activity.pageNo--;
        }
    }

    @Override
    public void onSuccess(String response, int state) {
        SearchPageBean bean = JsonUtils.fromJson(response, SearchPageBean.class);
        // Called before the code check so the loading footer stops even on a non-200 reply.
        activity.smoothListView.onLoadComplete();
        if (bean.getCode() == 200) {
            SearchPageInfo data = bean.getData();
            activity.itemCount = data.getTotalPage();
            // With pageNo 3 and totalPage 3 load-more turns off; with pageNo 2 it stays on.
            if (activity.pageNo >= activity.itemCount) {
                activity.smoothListView.setLoadMoreEnable(false);
            } else {
                activity.smoothListView.setLoadMoreEnable(true);
            }
            activity.searchResults.addAll(data.getResults());
            activity.searchAdapter.notifyDataSetChanged();
            // Past page 1 this second check sets the final state by row count alone: a non-empty
            // page 3 of 3 turns load-more back on, an empty page turns it off.
            if (activity.pageNo > 1) {
                if (data.getResults() != null && data.getResults().size() != 0) {
                    activity.smoothListView.setLoadMoreEnable(true);
                } else {
                    activity.smoothListView.setLoadMoreEnable(false);
                }
            } else {
                // Only page 1 shows or hides rl_no_search; later pages, empty or not, leave it
                // alone.
                if (data.getResults() != null && data.getResults().size() != 0) {
                    activity.rl_no_search.setVisibility(View.GONE);
                } else {
                    activity.rl_no_search.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onNoNetwork() {
    }
}
