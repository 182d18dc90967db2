/*
 * Read-only response pairing an int code with one NewsInfo page.
 */
package com.selsarel.jihestock.androidproject.bean;

/**
 * 接口返回：code 和 data（NewsInfo）。
 */
public class NewsInfoBean {
    private int code;
    private NewsInfo data;

    public int getCode() {
        return code;
    }

    public NewsInfo getData() {
        return data;
    }
}
