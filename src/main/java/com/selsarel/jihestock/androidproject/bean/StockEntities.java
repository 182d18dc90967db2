/*
 * Bundles a login flag with a list of queried Stock items and a list of RecommendStock items, as a
 * plain mutable holder with no logic.
 */
package com.selsarel.jihestock.androidproject.bean;

import java.util.List;

public class StockEntities {

    /**
     * Defaults to false; the accessors are isLogin and setLogin.
     */
    private boolean isLogin;//用来判断是否登陆

    private List<Stock> stocks;//查询的股票

    private List<RecommendStock> recommendStocks;//推荐股票

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public List<Stock> getStocks() {
        return stocks;
    }

    public void setStocks(List<Stock> stocks) {
        this.stocks = stocks;
    }

    public List<RecommendStock> getRecommendStocks() {
        return recommendStocks;
    }

    public void setRecommendStocks(List<RecommendStock> recommendStocks) {
        this.recommendStocks = recommendStocks;
    }
}
