/*
 * Handles news-list responses for MainNewsFragment. On a 200 response with results, isLoadMore
 * true clears newsList and refills it, while false appends to it. Adding the header and footer and
 * creating the adapter happen only when there is no adapter on the first path, or on page 1 on the
 * second. The server code is always stored in status, and code 820 hides the load-more footer. All
 * three outcomes stop the refresh spinner and show the no-data view whenever the list ends up
 * empty.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.view.View;

import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.adapter.NewsMainAdapter;
import com.selsarel.jihestock.androidproject.bean.NewsMainInfo;
import com.selsarel.jihestock.androidproject.bean.NewsMainInfoBean;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;

import okhttp3.Call;

class NewsResponseCallback implements PostRequester.RequestCallback {
    final MainNewsFragment fragment;
    /**
     * Chooses between replacing newsList and appending to it.
     */
    final boolean isLoadMore;

    NewsResponseCallback(MainNewsFragment mainNewsFragment, boolean bIsLoadMore){
        this.fragment = mainNewsFragment;
        this.isLoadMore = bIsLoadMore;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if(fragment.swipeLayout != null)
        {
            fragment.swipeLayout.setRefreshing(false);
        }
        // On failure the load-more footer is hidden only on the appending path past page 1.
        if(!isLoadMore && fragment.pageNo > 1){
            fragment.hideLoadMore();
        }
        if(fragment.newsList == null || fragment.newsList.size() == 0){
            if(fragment.rlNoData != null){
                fragment.rlNoData.setVisibility(View.VISIBLE);

            }
        }
    }

    @Override
    public void onSuccess(String result, int id) {
        NewsMainInfoBean newsMainInfoBean = JsonUtils.fromJson(result, NewsMainInfoBean.class);
        // status keeps the server code even when it is not 200, so code 820 can be checked below.
        fragment.status = newsMainInfoBean.getCode();
        if (newsMainInfoBean.getCode() == 200) {

            // The no-data view is hidden first and checked again at the end, once the list is
            // final.
            fragment.rlNoData.setVisibility(View.GONE);
            NewsMainInfo newsMainInfo = newsMainInfoBean.getData();
            if (newsMainInfo.getResults() != null && newsMainInfo.getResults().size() > 0) {
                    if(isLoadMore){

                        fragment.swipeLayout.setRefreshing(false);
                        // Replacing rather than appending: a 20-item response leaves exactly 20
                        // items.
                        fragment.newsList.clear();

                        fragment.newsList.addAll(newsMainInfo.getResults());


                        // The header, footer and adapter are only set up when no adapter exists
                        // yet. Otherwise the existing adapter is told about the new contents.
                        if (fragment.adapter != null) { //列表刷新
                            fragment.adapter.notifyDataSetChanged();
                        } else {

                            fragment.stickyList.addHeaderView(fragment.headerView);
                            fragment.stickyList.addFooterView(fragment.footerView);

                            fragment.adapter = new NewsMainAdapter(fragment.getContext(),
                                    fragment.newsList, R.layout.item_mian_news_list);
                            fragment.stickyList.setAdapter(fragment.adapter);
                        }

                    }else{
                        fragment.newsList.addAll(newsMainInfo.getResults());

                        // Page 1 builds the adapter over newsList. Later pages hide the load-more
                        // footer and refresh the existing adapter.
                        if (fragment.pageNo == 1) {
                            fragment.stickyList.addHeaderView(fragment.headerView);
                            fragment.stickyList.addFooterView(fragment.footerView);

                            fragment.adapter = new NewsMainAdapter(fragment.getContext(),
                                    fragment.newsList, R.layout.item_mian_news_list);
                            fragment.stickyList.setAdapter(fragment.adapter);
                        } else {

                            fragment.hideLoadMore();
                            fragment.adapter.notifyDataSetChanged();

                        }
                    }
            }
            else {
                // An empty result only stops the spinner and leaves the list as it was.
                fragment.swipeLayout.setRefreshing(false);
            }

        }else{
            // Code 820 hides the load-more footer. Other codes that are not 200 only stop the
            // spinner.
            if(fragment.status == 820){

                fragment.hideLoadMore();

            }
            fragment.swipeLayout.setRefreshing(false);
        }
        // Whichever branch ran, an empty list brings the no-data view back.
        if(fragment.newsList == null || fragment.newsList.size() == 0){
            fragment.rlNoData.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void onNoNetwork() {
        if(fragment.swipeLayout != null)
        {
            fragment.swipeLayout.setRefreshing(false);
        }
        if(!isLoadMore && fragment.pageNo > 1){
            fragment.hideLoadMore();
        }
        if(fragment.newsList == null || fragment.newsList.size() == 0){
            if(fragment.rlNoData != null){
                fragment.rlNoData.setVisibility(View.VISIBLE);
            }
        }

    }



}
