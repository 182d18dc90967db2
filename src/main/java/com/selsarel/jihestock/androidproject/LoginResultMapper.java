/*
 * Works as the map step in StockRequestCallback's Rx chain. It turns the stock response into a
 * Boolean and saves the returned stocks along the way. Because the map comes before subscribeOn,
 * the parsing and database writes run on the io scheduler.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.bean.LoginHomeBean;
import com.selsarel.jihestock.androidproject.bean.RecommendStock;
import com.selsarel.jihestock.androidproject.bean.Stock;
import com.selsarel.jihestock.androidproject.database.DaoUtils;
import com.selsarel.jihestock.androidproject.util.JsonUtils;

import rx.functions.Func1;

/**
 * Parses the login home response and stores its stocks; returns whether it succeeded.
 */
class LoginResultMapper implements Func1 {

    final StockRequestCallback parent;
    final String json;

    LoginResultMapper(StockRequestCallback parent, String json) {
        this.parent = parent;
        this.json = json;
    }

    @Override
    public Object call(Object o) {
        String s = (String) o;
        return parseLoginResult(s);
    }

    public Boolean parseLoginResult(String response) {
        // The response is parsed from the json passed to the constructor. StockRequestCallback
        // passes the same response string into just().
        LoginHomeBean bean = JsonUtils.fromJson(json, LoginHomeBean.class);
        // Codes 200 and 820 are handled the same way: the data is saved as Stock records,
        // RecommendStock records are cleared, and true is returned. Every other code returns false
        // and writes nothing.
        if (bean.getCode() == 200) {
            DaoUtils.saveAll(parent.activity, bean.getData(), Stock.class);
            DaoUtils.deleteAll(parent.activity, RecommendStock.class);
            return true;
        }
        if (bean.getCode() == 820) {
            DaoUtils.saveAll(parent.activity, bean.getData(), Stock.class);
            DaoUtils.deleteAll(parent.activity, RecommendStock.class);
            return true;
        }
        return false;
    }
}
