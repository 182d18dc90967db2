/*
 * Pairs a response status code with a RemindObserver payload, read through getters only.
 */
package com.selsarel.jihestock.androidproject.bean;

/**
 * 接口返回：code 和 data（RemindObserver）。
 */
public class RemindBean {
    private int code;
    private RemindObserver data;

    public int getCode() {
        return code;
    }

    public RemindObserver getData() {
        return data;
    }
}
