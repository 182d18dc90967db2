/*
 * Pairs a response status code with a list of Shareholder entries, read through getters only.
 */
package com.selsarel.jihestock.androidproject.bean;

import java.util.List;

/**
 * 接口返回：code 和 data（个股十大股东列表）。
 */
public class ShareholderBean {
    private int code;
    private List<Shareholder> data;

    public int getCode() {
        return code;
    }

    public List<Shareholder> getData() {
        return data;
    }
}
