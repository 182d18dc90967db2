/*
 * Pairs a response status code with a StockMoneyFlows payload, read through getters only.
 */
package com.selsarel.jihestock.androidproject.bean;

/**
 * 接口返回：code 和 data（个股资金流向）。
 */
public class StockMoneyFlowsBean {
    private int code;
    private StockMoneyFlows data;

    public int getCode() {
        return code;
    }

    public StockMoneyFlows getData() {
        return data;
    }
}
