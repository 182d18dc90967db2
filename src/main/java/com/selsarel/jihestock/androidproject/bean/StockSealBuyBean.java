/*
 * Pairs a response status code with a StockSealBuyInfo payload, read through getters only.
 */
package com.selsarel.jihestock.androidproject.bean;

/**
 * 接口返回：code 和 data（StockSealBuyInfo）。
 */
public class StockSealBuyBean {
    private int code;
    private StockSealBuyInfo data;

    public int getCode() {
        return code;
    }

    public StockSealBuyInfo getData() {
        return data;
    }
}
