/*
 * Holds a News object and a Notice object side by side.
 */
package com.selsarel.jihestock.androidproject.bean;

/**
 * 个股的一条新闻或公告。
 */
public class NewsAndNotice {
    private News news;
    private Notice notice;

    public News getNews() {
        return news;
    }

    public Notice getNotice() {
        return notice;
    }
}
