/*
 * Read-only pair of a long id and a display name, each exposed only through a getter.
 */
package com.selsarel.jihestock.androidproject.bean;

/**
 * 一个保存的选股策略（我的策略或热门策略）：id 用于按策略查询选股结果和删除。
 */
public class CustomStrategy {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
