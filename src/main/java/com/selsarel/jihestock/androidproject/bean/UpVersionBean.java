/*
 * Pairs a response status code with an UpVersion payload, read through getters only.
 */
package com.selsarel.jihestock.androidproject.bean;

/**
 * 接口返回：code 和 data（UpVersion）。
 */
public class UpVersionBean {
    private int code;
    private UpVersion data;

    public int getCode() {
        return code;
    }

    public UpVersion getData() {
        return data;
    }
}
