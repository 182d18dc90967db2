/*
 * Parses a LoginHomeBean on whatever thread runs it. For code 200 or 820, it saves the data list
 * as Stock rows through DaoUtils and then deletes every RecommendStock row. Any other code leaves
 * the database as it is.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.bean.LoginHomeBean;
import com.selsarel.jihestock.androidproject.bean.RecommendStock;
import com.selsarel.jihestock.androidproject.bean.Stock;
import com.selsarel.jihestock.androidproject.database.DaoUtils;
import com.selsarel.jihestock.androidproject.util.JsonUtils;

// Stores the returned stocks and clears the recommended ones off the UI thread.
class LoginDataRunnable implements Runnable {
    final LoginCallback2 owner;
    final String json;

    LoginDataRunnable(LoginCallback2 owner, String json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public void run() {
        LoginHomeBean loginHomeBean = JsonUtils.fromJson(json, LoginHomeBean.class);
        if (loginHomeBean.getCode() == 200
                || loginHomeBean.getCode() == 820) {
            // Both database calls use the activity's context, reached through the owning
            // LoginCallback2.
            DaoUtils.saveAll(owner.activity.context, loginHomeBean.getData(), Stock.class);
            DaoUtils.deleteAll(owner.activity.context, RecommendStock.class);
        }
    }
}
