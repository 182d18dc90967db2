/*
 * Pairs a response status code with one page of announcements, read through getters.
 */
package com.selsarel.jihestock.androidproject.bean;

/**
 * 接口返回：code 和 data（NoticeInfo）。
 */
public class NoticeInfoBean {
    private int code;
    private NoticeInfo data;

    public int getCode() {
        return code;
    }

    public NoticeInfo getData() {
        return data;
    }
}
