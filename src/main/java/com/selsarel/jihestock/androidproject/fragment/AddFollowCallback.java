package com.selsarel.jihestock.androidproject.fragment;

import com.selsarel.jihestock.androidproject.bean.SendCodeBean;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;

import okhttp3.Call;

/**
 * Handles the server reply to a follow request (SearchFragment.requestFollow) for one row, picked
 * out by market type and row position; on failure the row goes back to not followed.
 */
class AddFollowCallback implements PostRequester.RequestCallback {

    final SearchFragment fragment;
    final String marketType;
    /**
     * Must still index the same row when the reply arrives; the list is looked up again then.
     */
    final int position;

    AddFollowCallback(SearchFragment fragment, String marketType, int position) {
        this.fragment = fragment;
        this.marketType = marketType;
        this.position = position;
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        //返回码不是200时，修改关注状态并刷新列表
        SendCodeBean sendCodeBean = JsonUtils.fromJson(result, SendCodeBean.class);
        // The reply is parsed before the code is read, so a body that parses to no bean cannot get
        // past this line.
        int code = sendCodeBean.getCode();
        // Code 200 leaves the row as the toggle already set it; only another code touches the row
        // here.
        if (code != 200) {
            turnBack();
        }
    }

    @Override
    public void onNoNetwork() {

    }

    @Override
    public void onError(Call call, Exception e, int requestCode) {
        turnBack();
    }

    /** Sets the row back to not followed and redraws its list. */
    private void turnBack() {
        if (marketType.equals("SZ")) {
            fragment.szStocks.get(position).setMyfollow(false);
            fragment.szAdapter.notifyDataSetChanged();
        } else if (marketType.equals("HK")) {
            fragment.hkStocks.get(position).setMyfollow(false);
            fragment.hkAdapter.notifyDataSetChanged();
        } else if (marketType.equals("SH")) {
            fragment.shStocks.get(position).setMyfollow(false);
            fragment.shAdapter.notifyDataSetChanged();
        } else {
            fragment.fundStocks.get(position).setMyfollow(false);
            fragment.fundAdapter.notifyDataSetChanged();
        }
    }
}
