/*
 * Carries a status code, a message string and a StrategyHistoryStockInfo payload, all read through
 * getters with no setters.
 */
package com.selsarel.jihestock.androidproject.bean;

/**
 * 接口返回：code、message 和 data（策略历史选股）。
 */
public class StrategyHistoryStockBean {
    private int code;
    private String message;
    private StrategyHistoryStockInfo data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public StrategyHistoryStockInfo getData() {
        return data;
    }
}
