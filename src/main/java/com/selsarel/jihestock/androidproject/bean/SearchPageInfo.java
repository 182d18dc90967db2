/*
 * Holds one page of SearchStock results together with the total page count, both read-only.
 */
package com.selsarel.jihestock.androidproject.bean;

import java.util.List;

/**
 * 按市场搜索的一页。
 */
public class SearchPageInfo {
    private int totalPage;
    private List<SearchStock> results;

    public int getTotalPage() {
        return totalPage;
    }

    public List<SearchStock> getResults() {
        return results;
    }
}
