/*
 * Read-only response holding an int code and a list of Minutes entries.
 */
package com.selsarel.jihestock.androidproject.bean;

import java.util.List;

/**
 * 接口返回：code 和 data（List<Minutes>）。
 */
public class MinutesInfo {
    private int code;
    private List<Minutes> data;

    public int getCode() {
        return code;
    }

    public List<Minutes> getData() {
        return data;
    }
}
