/*
 * Read-only response pairing an int code with one GuideResultInfo payload.
 */
package com.selsarel.jihestock.androidproject.bean;

/**
 * 接口返回：code 和 data（GuideResultInfo）。
 */
public class GuideResultInfoBean {
    private int code;
    private GuideResultInfo data;

    public int getCode() {
        return code;
    }

    public GuideResultInfo getData() {
        return data;
    }
}
