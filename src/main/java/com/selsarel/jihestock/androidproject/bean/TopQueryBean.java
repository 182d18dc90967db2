/*
 * Pairs a response status code with a list of TopQuery search terms, read through getters only.
 */
package com.selsarel.jihestock.androidproject.bean;

import java.util.List;

/**
 * 接口返回：code 和 data（List<TopQuery>）。
 */
public class TopQueryBean {
    private int code;
    private List<TopQuery> data;

    public int getCode() {
        return code;
    }

    public List<TopQuery> getData() {
        return data;
    }
}
