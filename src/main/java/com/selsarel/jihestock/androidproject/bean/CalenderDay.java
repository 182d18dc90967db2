/*
 * Holds one date string and a flag. The flag is the only field with a setter, so it is the only
 * value that can change after loading.
 */
package com.selsarel.jihestock.androidproject.bean;

/**
 * 财经日历的一天。dateTime 为 "yyyy-MM-dd"，请求当天财经数据时原样作为 publishedTime 发送；
 * isToday 起初标记今天，之后也用作日期条中选中的那一天。
 */
public class CalenderDay {
    private String dateTime;
    private boolean isToday;

    public String getDateTime() {
        return dateTime;
    }

    public boolean isToday() {
        return isToday;
    }

    public void setToday(boolean isToday) {
        this.isToday = isToday;
    }
}
