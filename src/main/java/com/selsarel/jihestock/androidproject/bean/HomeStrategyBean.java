/*
 * Read-only response made of an int code, a message string and a list of HomeStrategy entries.
 */
package com.selsarel.jihestock.androidproject.bean;

import java.util.List;

/**
 * 接口返回：code、message 和 data（推荐策略列表）。
 */
public class HomeStrategyBean {
    private int code;
    private String message;
    private List<HomeStrategy> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<HomeStrategy> getData() {
        return data;
    }
}
