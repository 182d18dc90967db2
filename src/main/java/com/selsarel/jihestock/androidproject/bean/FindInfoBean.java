/*
 * Read-only response pairing an int code with one FindInfo payload.
 */
package com.selsarel.jihestock.androidproject.bean;

/**
 * 接口返回：code 和 data（FindInfo）。
 */
public class FindInfoBean {
    private int code;
    private FindInfo data;

    public int getCode() {
        return code;
    }

    public FindInfo getData() {
        return data;
    }
}
