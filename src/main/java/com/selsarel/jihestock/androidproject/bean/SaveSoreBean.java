/*
 * Pairs a response status code with a SaveScore payload, read through getters only.
 */
package com.selsarel.jihestock.androidproject.bean;

/**
 * 接口返回：code 和 data（SaveScore）。
 */
public class SaveSoreBean {
    private int code;
    private SaveScore data;

    public int getCode() {
        return code;
    }

    public SaveScore getData() {
        return data;
    }
}
