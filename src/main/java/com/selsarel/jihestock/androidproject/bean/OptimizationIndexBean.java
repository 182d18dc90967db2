/*
 * Pairs a response status code with an OptimizationIndex payload, read through getters only, with
 * no setters.
 */
package com.selsarel.jihestock.androidproject.bean;

/**
 * 接口返回：code 和 data（OptimizationIndex）。
 */
public class OptimizationIndexBean {
    private int code;
    private OptimizationIndex data;

    public int getCode() {
        return code;
    }

    public OptimizationIndex getData() {
        return data;
    }
}
