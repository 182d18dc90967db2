/*
 * Exposes only getters. The no-argument constructor leaves every field null, and the name-only
 * constructor leaves id, code and type null, so padding rows carry no values to send.
 */
package com.selsarel.jihestock.androidproject.bean;

/**
 * 选股指标的一个可选项（滚轮中的一行），例如市盈率的 "0-20"。选中后 id、code、type 随条件发送。
 */
public class StockIndexPopu {
    private String id;
    private String name;
    private String code;
    private String type;

    public StockIndexPopu() {
    }

    /**
     * 只有名字的一项，滚轮用它在两端补空行。
     */
    public StockIndexPopu(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getType() {
        return type;
    }
}
