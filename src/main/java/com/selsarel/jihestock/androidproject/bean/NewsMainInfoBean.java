/*
 * Read-only response pairing an int code with one NewsMainInfo page.
 */
package com.selsarel.jihestock.androidproject.bean;

/**
 * 接口返回：code 和 data（NewsMainInfo）。
 */
public class NewsMainInfoBean {
    private int code;
    private NewsMainInfo data;

    public int getCode() {
        return code;
    }

    public NewsMainInfo getData() {
        return data;
    }
}
