/*
 * Parses a home-data JSON string and, when the code is 200 or 820, saves the stock list through
 * DaoUtils and then deletes all stored recommended stocks, with the owner callback's activity as
 * context. Any other code writes nothing.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.bean.LoginHomeBean;
import com.selsarel.jihestock.androidproject.bean.RecommendStock;
import com.selsarel.jihestock.androidproject.bean.Stock;
import com.selsarel.jihestock.androidproject.database.DaoUtils;
import com.selsarel.jihestock.androidproject.util.JsonUtils;

/** 持久化全量股票数据 */
class StockSaveTask implements Runnable {
    final RiskEvaluationResultCallback owner;
    final String json;

    StockSaveTask(RiskEvaluationResultCallback owner, String json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public void run() {
        LoginHomeBean loginHomeBean = JsonUtils.fromJson(json, LoginHomeBean.class);
        // Both 200 and 820 take the same save path.
        if (loginHomeBean.getCode() == 200 || loginHomeBean.getCode() == 820) {
            DaoUtils.saveAll(owner.activity,loginHomeBean.getData(), Stock.class);
            // Recommended stocks are deleted only after the new Stock rows have been saved.
            DaoUtils.deleteAll(owner.activity, RecommendStock.class);
        }
    }
}
