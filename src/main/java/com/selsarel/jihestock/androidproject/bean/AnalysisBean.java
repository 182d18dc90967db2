/*
 * Read-only response holding an int code and a list of Analysis entries.
 */
package com.selsarel.jihestock.androidproject.bean;

import java.util.List;

/**
 * 接口返回：code 和 data（List<Analysis>）。
 */
public class AnalysisBean {
    private int code;
    private List<Analysis> data;

    public int getCode() {
        return code;
    }

    public List<Analysis> getData() {
        return data;
    }
}
