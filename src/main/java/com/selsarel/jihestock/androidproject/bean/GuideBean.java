/*
 * Read-only response holding an int code and a list of Guide groups.
 */
package com.selsarel.jihestock.androidproject.bean;

import java.util.List;

/**
 * 接口返回：code 和 data（推荐分组列表）。
 */
public class GuideBean {
    private int code;
    private List<Guide> data;

    public int getCode() {
        return code;
    }

    public List<Guide> getData() {
        return data;
    }
}
