/*
 * Read-only response made of an int code, a message string and a list of Stock entries.
 */
package com.selsarel.jihestock.androidproject.bean;

import java.util.List;

/**
 * 接口返回：code 和 data（List<Stock>）。
 */
public class LoginHomeBean {
    private int code;
    private String message;
    private List<Stock> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<Stock> getData() {
        return data;
    }
}
