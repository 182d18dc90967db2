/*
 * Pairs a response status code with a StockDetail payload, read through getters only.
 */
package com.selsarel.jihestock.androidproject.bean;

/**
 * 接口返回：code 和 data（StockDetail）。
 */
public class StockDetailBean {
    private int code;
    private StockDetail data;

    public int getCode() {
        return code;
    }

    public StockDetail getData() {
        return data;
    }
}
