/*
 * Parses a login-home JSON reply off the calling thread and updates the local database from it.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.bean.LoginHomeBean;
import com.selsarel.jihestock.androidproject.bean.RecommendStock;
import com.selsarel.jihestock.androidproject.bean.Stock;
import com.selsarel.jihestock.androidproject.database.DaoUtils;
import com.selsarel.jihestock.androidproject.util.JsonUtils;

class LoginHomeParser implements Runnable {
    final LoginResponseCallback owner;
    final String json;

    LoginHomeParser(LoginResponseCallback owner, String json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public void run() {
        LoginHomeBean loginHome = JsonUtils.fromJson(json, LoginHomeBean.class);
        // Both 200 and 820 trigger the update; any other code leaves stored rows as they are. The
        // returned data is saved as Stock rows before every RecommendStock row is deleted.
        if (loginHome.getCode() == 200
                || loginHome.getCode() == 820) {
            // owner.activity serves only as the Context for DaoUtils, so this worker reaches the
            // activity through its callback and touches no views.
            DaoUtils.saveAll(owner.activity, loginHome.getData(), Stock.class);
            DaoUtils.deleteAll(owner.activity, RecommendStock.class);
        }
    }
}
