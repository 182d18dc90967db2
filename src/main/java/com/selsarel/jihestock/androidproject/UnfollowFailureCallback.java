/*
 * Rolls a search result back to unfollowed when a request about it fails, either by a transport
 * error or by a reply code other than 200. position is the searchResults index captured when the
 * callback was built, and each rollback redraws the list.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.bean.SendCodeBean;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;

import okhttp3.Call;

/** 请求失败时将该项恢复为未关注 */
class UnfollowFailureCallback implements PostRequester.RequestCallback {
    final SearchPageActivity activity;
    final int position;

    UnfollowFailureCallback(SearchPageActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onError(Call call, Exception e, int state) {
        activity.searchResults.get(position).setMyfollow(false);
        activity.searchAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(String response, int state) {
        SendCodeBean bean = JsonUtils.fromJson(response, SendCodeBean.class);
        // Any code but 200, e.g. 500, counts as failure; a 200 reply leaves the item as the caller
        // set it.
        if (bean.getCode() != 200) {
            activity.searchResults.get(position).setMyfollow(false);
            activity.searchAdapter.notifyDataSetChanged();
        }
    }

    /**
     * No network leaves the item and the list untouched.
     */
    @Override
    public void onNoNetwork() {
    }
}
