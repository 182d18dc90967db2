/*
 * Pairs a response status code with a list of StrategyAnalysis entries, read through getters only.
 */
package com.selsarel.jihestock.androidproject.bean;

import java.util.List;

/**
 * 接口返回：code 和 data（List<StrategyAnalysis>）。
 */
public class StrategyAnalysisBean {
    private int code;
    private List<StrategyAnalysis> data;

    public int getCode() {
        return code;
    }

    public List<StrategyAnalysis> getData() {
        return data;
    }
}
