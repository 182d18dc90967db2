/*
 * Read-only response made of an int code, a message string and a list of CustomStrategy entries.
 * None of them has a setter.
 */
package com.selsarel.jihestock.androidproject.bean;

import java.util.List;

/**
 * 接口返回：code、message 和 data（选股策略列表）。
 */
public class CustomStrategyBean {
    private int code;
    private String message;
    private List<CustomStrategy> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<CustomStrategy> getData() {
        return data;
    }
}
