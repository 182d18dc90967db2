/*
 * Pairs a response status code with a SearchStockInfo payload, read through getters only.
 */
package com.selsarel.jihestock.androidproject.bean;

/**
 * 接口返回：code 和 data（SearchStockInfo）。
 */
public class SearchStockBean {
    private int code;
    private SearchStockInfo data;

    public int getCode() {
        return code;
    }

    public SearchStockInfo getData() {
        return data;
    }
}
