/*
 * Parses a home-data reply on a background thread and, for code 200 or 820, saves the returned
 * stock list and clears the stored recommended stocks, with the owner's activity as the database
 * context. Any other code leaves the database untouched.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.bean.LoginHomeBean;
import com.selsarel.jihestock.androidproject.bean.RecommendStock;
import com.selsarel.jihestock.androidproject.bean.Stock;
import com.selsarel.jihestock.androidproject.database.DaoUtils;
import com.selsarel.jihestock.androidproject.util.JsonUtils;

/** 后台线程解析登录首页 JSON，持久化 Stock */
class ShareDataParseRunnable implements Runnable {
    final ShareDataCallback owner;
    final String response;

    ShareDataParseRunnable(ShareDataCallback owner, String response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        LoginHomeBean loginHomeBean = JsonUtils.fromJson(response, LoginHomeBean.class);

        // 820 is accepted alongside 200, and both take the same save path.
        if (loginHomeBean.getCode() == 200 || loginHomeBean.getCode() == 820) {
            DaoUtils.saveAll(owner.activity, loginHomeBean.getData(), Stock.class);
            // Recommended stocks are deleted only after the new Stock rows have been saved.
            DaoUtils.deleteAll(owner.activity, RecommendStock.class);
        }
    }
}
