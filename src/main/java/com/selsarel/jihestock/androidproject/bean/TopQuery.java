/*
 * Wraps one search term in a single read-only field, queryName.
 */
package com.selsarel.jihestock.androidproject.bean;

/**
 * 热门搜索词。
 */
public class TopQuery {
    private String queryName;

    public String getQueryName() {
        return queryName;
    }
}
