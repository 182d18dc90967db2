/*
 * Read-only response made of an int code, a message string and one IndexSelectStockInfo page.
 */
package com.selsarel.jihestock.androidproject.bean;

/**
 * 接口返回：code、message 和 data（一页选股结果）。
 */
public class IndexSelectStockBean {
    private int code;
    private String message;
    private IndexSelectStockInfo data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public IndexSelectStockInfo getData() {
        return data;
    }
}
