/*
 * Handles the server reply after local recommended watchlist stocks are submitted from the web
 * view screen. On code 200 or 820 it stores the returned stocks and clears the local
 * recommendations. Errors and a missing network do nothing, so the recommendations stay stored.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.bean.LoginHomeBean;
import com.selsarel.jihestock.androidproject.bean.RecommendStock;
import com.selsarel.jihestock.androidproject.bean.Stock;
import com.selsarel.jihestock.androidproject.database.DaoUtils;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;

import okhttp3.Call;

/** 提交本地推荐自选后的回调：保存服务器返回的自选，清空本地推荐 */
class H5DataCallback implements PostRequester.RequestCallback {
    final H5WebviewActivity activity;

    H5DataCallback(H5WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    @Override
    public void onSuccess(String response, int id) {
        LoginHomeBean loginHomeBean = JsonUtils.fromJson(response, LoginHomeBean.class);
        // Codes 200 and 820 both count as success; any other code leaves the Stock and
        // RecommendStock tables as they are.
        if (loginHomeBean.getCode() == 200 || loginHomeBean.getCode() == 820) {
            DaoUtils.saveAll(activity, loginHomeBean.getData(), Stock.class);
            DaoUtils.deleteAll(activity, RecommendStock.class);
        }
    }

    @Override
    public void onNoNetwork() {
    }
}
