/*
 * Read-only response pairing an int code with one MessageInfo page.
 */
package com.selsarel.jihestock.androidproject.bean;

/**
 * 接口返回：code 和 data（MessageInfo）。
 */
public class MessageInfoBean {
    private int code;
    private MessageInfo data;

    public int getCode() {
        return code;
    }

    public MessageInfo getData() {
        return data;
    }
}
