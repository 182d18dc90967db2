/*
 * Carries a registration response as a status code, a message string and the resulting User
 * object, all read-only.
 */
package com.selsarel.jihestock.androidproject.bean;

/**
 * 接口返回：code、message 和 data（User）。
 */
public class PhoneRegisterBean {
    private int code;
    private String message;
    private User data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public User getData() {
        return data;
    }
}
