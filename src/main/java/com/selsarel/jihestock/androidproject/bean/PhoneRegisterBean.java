package com.selsarel.jihestock.androidproject.bean;

/**
 * 接口返回：code 和 data（User）。
 */
public class PhoneRegisterBean {
    private int code;
    private User data;

    public int getCode() {
        return code;
    }

    public User getData() {
        return data;
    }
}
