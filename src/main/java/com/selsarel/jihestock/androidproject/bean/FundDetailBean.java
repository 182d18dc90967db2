/*
 * Read-only response pairing an int code with one FundDetail payload.
 */
package com.selsarel.jihestock.androidproject.bean;

/**
 * 接口返回：code 和 data（FundDetail）。
 */
public class FundDetailBean {
    private int code;
    private FundDetail data;

    public int getCode() {
        return code;
    }

    public FundDetail getData() {
        return data;
    }
}
