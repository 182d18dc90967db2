/*
 * Carries a status code, a message string and a TradeUrl payload, all read through getters with no
 * setters.
 */
package com.selsarel.jihestock.androidproject.bean;

/**
 * 接口返回：code、message 和 data（交易和开户地址）。
 */
public class TradeUrlBean {
    private int code;
    private String message;
    private TradeUrl data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public TradeUrl getData() {
        return data;
    }
}
