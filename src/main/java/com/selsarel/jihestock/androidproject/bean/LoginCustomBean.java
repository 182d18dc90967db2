/*
 * Read-only response pairing an int code with one LoginCustom payload.
 */
package com.selsarel.jihestock.androidproject.bean;

/**
 * 接口返回：code 和 data（LoginCustom）。
 */
public class LoginCustomBean {
    private int code;
    private LoginCustom data;

    public int getCode() {
        return code;
    }

    public LoginCustom getData() {
        return data;
    }
}
