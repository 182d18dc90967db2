/*
 * Read-only response pairing an int code with one GoldTaskBean payload.
 */
package com.selsarel.jihestock.androidproject.bean;

/**
 * 接口返回：code 和 data（GoldTaskBean）。
 */
public class GoldTaskInfo {
    private int code;
    private GoldTaskBean data;

    public int getCode() {
        return code;
    }

    public GoldTaskBean getData() {
        return data;
    }
}
