/*
 * Pairs a response status code with one SearchPageInfo page, read through getters only.
 */
package com.selsarel.jihestock.androidproject.bean;

/**
 * 接口返回：code 和 data（SearchPageInfo）。
 */
public class SearchPageBean {
    private int code;
    private SearchPageInfo data;

    public int getCode() {
        return code;
    }

    public SearchPageInfo getData() {
        return data;
    }
}
