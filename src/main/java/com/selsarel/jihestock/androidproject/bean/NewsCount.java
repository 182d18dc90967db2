/*
 * A type string and its int count, both read-only.
 */
package com.selsarel.jihestock.androidproject.bean;

/**
 * 一种消息的未读数。
 */
public class NewsCount {
    private String type;
    private int count;

    public String getType() {
        return type;
    }

    public int getCount() {
        return count;
    }
}
