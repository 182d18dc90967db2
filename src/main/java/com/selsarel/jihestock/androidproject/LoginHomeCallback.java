/*
 * Handles the stock request LoginActivity sends after login. On code 200 or 820, the returned
 * stocks are saved with DaoUtils and all RecommendStock rows are deleted. Error, no-network and
 * every reply that parses all post StateEvent(true) on RxBus, so listeners are told either way.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.bean.LoginHomeBean;
import com.selsarel.jihestock.androidproject.bean.RecommendStock;
import com.selsarel.jihestock.androidproject.bean.Stock;
import com.selsarel.jihestock.androidproject.database.DaoUtils;
import com.selsarel.jihestock.androidproject.event.RxBus;
import com.selsarel.jihestock.androidproject.event2.StateEvent;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;

import okhttp3.Call;

class LoginHomeCallback implements PostRequester.RequestCallback {
    final LoginActivity activity;

    LoginHomeCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        RxBus.getInstance().post(new StateEvent(true));
    }

    @Override
    public void onSuccess(String response, int id) {
        // The parsed bean is used without a null check, so the body must parse for either the save
        // or the event to happen.
        LoginHomeBean bean = JsonUtils.fromJson(response, LoginHomeBean.class);
        if (bean.getCode() == 200 || bean.getCode() == 820) {
            // Both database steps finish before the event below is posted on this same path.
            DaoUtils.saveAll(activity, bean.getData(), Stock.class);
            DaoUtils.deleteAll(activity, RecommendStock.class);

        }
        // Tells the watchlist tab that the user is logged in now; it reloads (and uploads whatever
        // guest stocks are still stored).
        RxBus.getInstance().post(new StateEvent(true));
    }

    @Override
    public void onNoNetwork() {
        RxBus.getInstance().post(new StateEvent(true));
    }
}
