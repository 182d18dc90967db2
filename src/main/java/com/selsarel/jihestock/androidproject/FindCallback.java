/*
 * Requests the find entries and shows the image of the first entry in iv_coll. The activity's
 * findList is replaced on success, and the two find popups are built only when more than one entry
 * arrived.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.bean.Find;
import com.selsarel.jihestock.androidproject.bean.FindInfo;
import com.selsarel.jihestock.androidproject.bean.FindInfoBean;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.selsarel.jihestock.androidproject.util.ToastUtils;

import java.net.SocketTimeoutException;

import okhttp3.Call;

/**
 * Loads the find entries and shows the first entry's image.
 */
class FindCallback implements PostRequester.RequestCallback {

    final MainActivity2 activity;

    FindCallback(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Only socket timeouts produce a toast. Any other failure, and a missing network, leave
        // the screen unchanged.
        if (e instanceof SocketTimeoutException) {
            ToastUtils.showToastNow(activity, "请求超时");
        }
    }

    @Override
    public void onSuccess(String response, int id) {
        FindInfoBean findBean = JsonUtils.fromJson(response, FindInfoBean.class);
        // Nothing changes unless the code is 200 and the data reports entries present.
        if (findBean.getCode() == 200) {
            FindInfo data = findBean.getData();
            if (data.isHave()) {
                activity.findList = data.getDataList();
                // A single entry shows only its small image. With two or more entries the first
                // entry's image is shown, then the bottom popup and then the top popup are built.
                // An empty or null list is stored but shows nothing.
                if (activity.findList != null && activity.findList.size() == 1) {
                    activity.imageLoader.displayImage(activity.findList.get(0).getFoundSmallImg(), activity.iv_coll);
                } else if (activity.findList != null && activity.findList.size() > 1) {
                    activity.imageLoader.displayImage(activity.findList.get(0).getFoundSmallImg(), activity.iv_coll);
                    activity.initFindBottomPopup();
                    activity.initFindTopPopup();
                }
            }
        }
    }

    @Override
    public void onNoNetwork() {
        // no-op
    }
}
