/*
 * Read-only response made of an int code, a message string and the list of CalenderDay entries.
 */
package com.selsarel.jihestock.androidproject.bean;

import java.util.List;

/**
 * 接口返回：code、message 和 data（财经日历的日期列表）。
 */
public class CalenderDayBean {
    private int code;
    private String message;
    private List<CalenderDay> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<CalenderDay> getData() {
        return data;
    }
}
