/*
 * Read-only pair of an int code and one AdInfo payload.
 */
package com.selsarel.jihestock.androidproject.bean;

/**
 * 接口返回：code 和 data（AdInfo）。
 */
public class AdInfoBean {
    private int code;
    private AdInfo data;

    public int getCode() {
        return code;
    }

    public AdInfo getData() {
        return data;
    }
}
