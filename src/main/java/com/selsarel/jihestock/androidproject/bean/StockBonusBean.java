/*
 * Pairs a response status code with a list of StockBonus entries, read through getters only.
 */
package com.selsarel.jihestock.androidproject.bean;

import java.util.List;

/**
 * 接口返回：code 和 data（个股分红列表）。
 */
public class StockBonusBean {
    private int code;
    private List<StockBonus> data;

    public int getCode() {
        return code;
    }

    public List<StockBonus> getData() {
        return data;
    }
}
