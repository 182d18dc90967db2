/*
 * Applies the stock-detail reply to StockDetailActivity2. Every outcome stops the swipe spinner
 * unless the refreshing field is true. A failure shows the no-data panel only when no detail
 * exists yet, so an earlier detail stays on screen after a failed reload. On a 200 reply, the
 * detail is copied into activity fields, the comments label and share texts are built, and the
 * activity's update methods run, ending with the minute chart when tab 0 is selected.
 */
package com.selsarel.jihestock.androidproject;

import android.view.View;

import com.selsarel.jihestock.androidproject.bean.StockDetailBean;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.selsarel.jihestock.androidproject.util.ToastUtils;

import java.net.SocketTimeoutException;

import okhttp3.Call;

class StockDetailCallback implements PostRequester.RequestCallback {
    final StockDetailActivity2 activity;
    final boolean refreshing;

    StockDetailCallback(StockDetailActivity2 activity, boolean refreshing) {
        this.activity = activity;
        this.refreshing = refreshing;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Only a timeout gets a toast; every exception still falls through to the resets below.
        if (e instanceof SocketTimeoutException) {
            ToastUtils.showToastNow(activity.context, "请求超时");
        }
        if (!refreshing && activity.swipeLayout != null) {
            activity.swipeLayout.setRefreshing(false);
        }
        if (activity.stockDetail == null && activity.rlNoData != null) {
            activity.rlNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess(String response, int id) {
        // The spinner is stopped before parsing, so it also stops when the code is not 200.
        if (!refreshing && activity.swipeLayout != null) {
            activity.swipeLayout.setRefreshing(false);
        }
        StockDetailBean stockDetailBean = JsonUtils.fromJson(response, StockDetailBean.class);
        if (stockDetailBean.getCode() == 200) {
            activity.rlNoData.setVisibility(View.GONE);
            // stockDetail is replaced even when the data is null; in that case nothing else is
            // updated and the panel stays hidden.
            activity.stockDetail = stockDetailBean.getData();
            if (activity.stockDetail != null) {
                activity.commentCount = activity.stockDetail.getCommentCount();
                activity.stockPriceDetail = activity.stockDetail.getDetail();
                activity.type = activity.stockDetail.getStockMarket();
                // A count of 0 or less leaves the label as it was. A count above 99, such as 150,
                // shows "99+", and otherwise the number itself shows, such as 7.
                if (activity.commentCount > 0) {
                    if (activity.commentCount > 99) {
                        activity.tvComments.setText(activity.getResources().
                                getString(R.string.comments) + "99+");
                    } else {
                        activity.tvComments.setText(activity.getResources().
                                getString(R.string.comments) + activity.commentCount);
                    }
                }
                // isOptional is taken from the reply only for a logged-in user; otherwise it keeps
                // its earlier value.
                if (activity.isLoggedIn) {
                    activity.isOptional = activity.stockDetail.isSaveFollow();
                }
                activity.title.setText(activity.stockDetail.getSecurityName());
                activity.title2.setText(activity.stockDetail.getSecurityId());
                activity.shareUrl = activity.stockDetail.getStockShareUrl();
                // The title reads as the security name followed by the stock code in parentheses.
                activity.shareTitle = activity.stockDetail.getSecurityName()
                        + "(" + activity.stockDetail.getStockCode() + ")";
                // Two lines joined by CRLF: the current-price label with getLastPriceD, then the
                // change label with getChangePercent and a percent sign, so a change of 1.5 shows
                // as 1.5%.
                activity.shareText = activity.getResources().getString(R.string.current_price)
                        + ":" + activity.stockDetail.getLastPriceD()
                        + "\r\n"
                        + activity.getResources().getString(R.string.applies)
                        + ":" + activity.stockDetail.getChangePercent() + "%";
                // These calls come after the assignments above because they read the fields just
                // set.
                activity.updateOptionalButton();
                activity.updateStockPrice();
                activity.updateNews();
                activity.fillTitleBean();
                // Only tab 0 triggers the minute fragment here; other tabs keep their current
                // content.
                if (activity.currentTab == 0) {
                    activity.showMinuteFragment();
                }
            }
        } else {
            // A non-200 code is treated like an error, and the panel appears only if no detail was
            // loaded before.
            if (activity.stockDetail == null && activity.rlNoData != null)
                activity.rlNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNoNetwork() {
        if (!refreshing && activity.swipeLayout != null) {
            activity.swipeLayout.setRefreshing(false);
        }
        if (activity.stockDetail == null && activity.rlNoData != null)
            activity.rlNoData.setVisibility(View.VISIBLE);
    }
}
