/*
 * Read-only response made of an int code, a message string and one FinanceInfo for a single day.
 */
package com.selsarel.jihestock.androidproject.bean;

/**
 * 接口返回：code、message 和 data（某一天的财经数据）。
 */
public class FinanceInfoBean {
    private int code;
    private String message;
    private FinanceInfo data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public FinanceInfo getData() {
        return data;
    }
}
