/*
 * Handles the reply to a paged notice request for AnnaMoreActivity. The JSON body is parsed, each
 * page's results are appended to the activity's notices list, and the adapter is refreshed. The
 * list's load-more footer is then turned on or off from the total page count and the size of the
 * page. On failure, pageNo is stepped back by one unless it is already 1 or lower.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.bean.NoticeInfo;
import com.selsarel.jihestock.androidproject.bean.NoticeInfoBean;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;

import okhttp3.Call;

class AnnaMoreRequestCallback implements PostRequester.RequestCallback {
    final AnnaMoreActivity activity;


    AnnaMoreRequestCallback(AnnaMoreActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onError(Call call, Exception e, int id) {
        activity.smoothListView.stopLoading();
        // Page 1 is never decremented, so a failed first load leaves pageNo at 1.
        if (activity.pageNo > 1) {
            activity.pageNo--;
        }
    }

    @Override
    public void onSuccess(String response, int id) {
        NoticeInfoBean bean = JsonUtils.fromJson(response, NoticeInfoBean.class);
        activity.smoothListView.stopLoading();
        // Any code other than 200 only disables load-more and leaves the list as it was.
        if (bean.getCode() == 200) {
            NoticeInfo info = bean.getData();
            // A null results list adds nothing, but the adapter is still notified and pageCount is
            // still updated.
            if (info.getResults() != null) {
                activity.notices.addAll(info.getResults());
            }
            activity.adapter.notifyDataSetChanged();
            activity.pageCount = info.getTotalPage();


            // This first check can only enable load-more. For page 2 and later, the size check
            // below decides. For example, pageNo 3 of 5 with 12 results ends disabled.
            if (activity.pageCount > activity.pageNo) {
                activity.smoothListView.setLoadMoreEnable(true);
            }
            if (activity.pageNo > 1) {
                if (info.getResults() != null && info.getResults().size() >= 20) {
                    activity.smoothListView.setLoadMoreEnable(true);
                } else {
                    activity.smoothListView.setLoadMoreEnable(false);
                }
            }
        } else {
            activity.smoothListView.setLoadMoreEnable(false);
        }
    }

    @Override
    public void onNoNetwork() {

    }
}
