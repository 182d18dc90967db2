/*
 * Holds one level of the order book: a label, a price and a volume, all strings, so they must be
 * parsed before any arithmetic.
 */
package com.selsarel.jihestock.androidproject.bean;

/**
 * 五档买卖盘的一档。
 */
public class StockSealBuy {
    private String name;
    private String price;
    private String volume;

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getVolume() {
        return volume;
    }
}
