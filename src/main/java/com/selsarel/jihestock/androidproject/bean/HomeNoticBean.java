/*
 * Read-only response pairing an int code with one Anna notice.
 */
package com.selsarel.jihestock.androidproject.bean;

/**
 * 接口返回：code 和 data（最新公告 Anna）。
 */
public class HomeNoticBean {
    private int code;
    private Anna data;

    public int getCode() {
        return code;
    }

    public Anna getData() {
        return data;
    }
}
