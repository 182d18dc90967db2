/*
 * Holds two separate lists of StockSealBuy entries, one under buy and one under sell, with plain
 * getters and setters and no logic.
 */
package com.selsarel.jihestock.androidproject.bean;

import java.util.List;

public class StockSealBuyInfo {

    private List<StockSealBuy> buy;

    private List<StockSealBuy> sell;

    public List<StockSealBuy> getSell() {
        return sell;
    }

    public void setSell(List<StockSealBuy> sell) {
        this.sell = sell;
    }

    public List<StockSealBuy> getBuy() {
        return buy;
    }

    public void setBuy(List<StockSealBuy> buy) {
        this.buy = buy;
    }
}
