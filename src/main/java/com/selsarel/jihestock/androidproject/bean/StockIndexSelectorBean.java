/*
 * Pairs a status code and message with every condition group; each group holds its indicators and
 * each indicator holds its wheel options.
 */
package com.selsarel.jihestock.androidproject.bean;

import java.util.List;

/**
 * 接口返回：code、message 和 data（选股条件分组）。
 */
public class StockIndexSelectorBean {
    private int code;
    private String message;
    private List<StockIndexSelectLeft> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<StockIndexSelectLeft> getData() {
        return data;
    }
}
