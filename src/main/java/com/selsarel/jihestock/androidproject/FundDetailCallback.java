/*
 * Applies a fund detail reply to FundDetailActivity. On code 200 with non-null data it copies the
 * comment count, the fund name and the security id into activity fields. When logged in it also
 * copies the optional flag. It shows these in the title views and comments label, then calls
 * updateOptionalState so the UI follows the new isOptional. Timeouts toast, while non-200 codes,
 * other errors and no network leave the activity unchanged.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.bean.FundDetailBean;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.selsarel.jihestock.androidproject.util.ToastUtils;

import java.net.SocketTimeoutException;

import okhttp3.Call;

class FundDetailCallback implements PostRequester.RequestCallback {
    final FundDetailActivity activity;

    FundDetailCallback(FundDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (e instanceof SocketTimeoutException) {
            ToastUtils.showToastNow(activity.context, "请求超时");
        }
    }

    @Override
    public void onSuccess(String response, int id) {
        FundDetailBean fundDetailBeen = JsonUtils.fromJson(response, FundDetailBean.class);
        if (fundDetailBeen.getCode() == 200) {
            activity.fundDetail = fundDetailBeen.getData();
            if (activity.fundDetail != null) {
                activity.commentNum = activity.fundDetail.getCommentCount();
                // The label changes only for a positive count; at 0 it keeps its current text,
                // though commentNum is still set. Counts above 99 are capped: 150 shows the
                // comments string plus 99+, while 42 shows it plus 42.
                if (activity.fundDetail.getCommentCount() > 0) {
                    if (activity.fundDetail.getCommentCount() > 99) {
                        activity.tv_comments.setText(activity.getResources().getString(R.string.comments) + "99+");
                    } else {
                        activity.tv_comments.setText(activity.getResources().getString(R.string.comments)
                                + activity.fundDetail.getCommentCount());
                    }
                }
                if (activity.isLogin) {
                    activity.isOptional = activity.fundDetail.isHave();
                }
                activity.followName = activity.fundDetail.getFundName();
                activity.followCode = activity.fundDetail.getSecurityId();
                activity.tv_title.setText(activity.followName);
                activity.tv_title2.setText(activity.followCode);
                activity.updateOptionalState();
            }
        }
    }

    @Override
    public void onNoNetwork() {

    }
}
