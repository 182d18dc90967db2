/*
 * Handles a search list page reply in the same way as the load path: pageNo is rolled back on
 * failure, the page is appended to searchResults, load-more is set from totalPage and then from
 * the page's size, and page 1 controls the no-result view. Nothing here clears searchResults; rows
 * are always appended.
 */
package com.selsarel.jihestock.androidproject;

import android.view.View;

import com.selsarel.jihestock.androidproject.bean.SearchPageBean;
import com.selsarel.jihestock.androidproject.bean.SearchPageInfo;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;

import okhttp3.Call;

/** 搜索分页加载 */
class SearchPageRefreshCallback implements PostRequester.RequestCallback {
    final SearchPageActivity activity;

    SearchPageRefreshCallback(SearchPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int state) {
        activity.smoothListView.onLoadComplete();
        // A failure on page 2 sets pageNo back to 1 so the same page can be requested again;
        // pageNo 1 is left as is.
        if (activity.pageNo > 1) {
            activity.pageNo--;
        }
    }

    @Override
    public void onSuccess(String response, int state) {
        SearchPageBean bean = JsonUtils.fromJson(response, SearchPageBean.class);
        // Stopping the footer first keeps it from spinning when the code is not 200.
        activity.smoothListView.onLoadComplete();
        if (bean.getCode() == 200) {
            SearchPageInfo data = bean.getData();
            activity.itemCount = data.getTotalPage();
            // Example: totalPage 4 with pageNo 4 disables load-more; pageNo 1 enables it.
            if (activity.pageNo >= activity.itemCount) {
                activity.smoothListView.setLoadMoreEnable(false);
            } else {
                activity.smoothListView.setLoadMoreEnable(true);
            }
            activity.searchResults.addAll(data.getResults());
            activity.searchAdapter.notifyDataSetChanged();
            // Past page 1 the row count overrides the totalPage decision above, e.g. page 4 of 4
            // with rows switches load-more back on.
            if (activity.pageNo > 1) {
                if (data.getResults() != null && data.getResults().size() != 0) {
                    activity.smoothListView.setLoadMoreEnable(true);
                } else {
                    activity.smoothListView.setLoadMoreEnable(false);
                }
            } else {
                // An empty first page shows rl_no_search; a single row hides it.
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
