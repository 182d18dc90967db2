/*
 * One page of News results, together with the total page count.
 */
package com.selsarel.jihestock.androidproject.bean;

import java.util.List;

/**
 * 新闻的一页。
 */
public class NewsInfo {
    private int totalPage;
    private List<News> results;

    public int getTotalPage() {
        return totalPage;
    }

    public List<News> getResults() {
        return results;
    }
}
