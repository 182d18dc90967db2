/*
 * Read-only response made of an int code, a message string and a list of RecommendStock. Guide
 * holds the same element type.
 */
package com.selsarel.jihestock.androidproject.bean;

import java.util.List;

/**
 * 接口返回：code 和 data（List<RecommendStock>）。
 */
public class NoLoginHomeBean {
    private int code;
    private String message;
    private List<RecommendStock> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<RecommendStock> getData() {
        return data;
    }
}
