/*
 * Carries a status code, a message string and a plain string payload, all read through getters
 * with no setters.
 */
package com.selsarel.jihestock.androidproject.bean;

/**
 * 接口返回：code 和 data（String）。
 */
public class SendCodeBean {
    private int code;
    private String message;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
