/*
 * Pairs a response status code with a StrategyStockInfo payload, read through getters only.
 */
package com.selsarel.jihestock.androidproject.bean;

/**
 * 接口返回：code 和 data（StrategyStockInfo）。
 */
public class StrategyStockBean {
    private int code;
    private StrategyStockInfo data;

    public int getCode() {
        return code;
    }

    public StrategyStockInfo getData() {
        return data;
    }
}
