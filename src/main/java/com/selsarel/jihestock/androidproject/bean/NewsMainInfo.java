/*
 * Only a list of NewsMain results, with no total page count field.
 */
package com.selsarel.jihestock.androidproject.bean;

import java.util.List;

/**
 * 新闻页的一页。
 */
public class NewsMainInfo {
    private List<NewsMain> results;

    public List<NewsMain> getResults() {
        return results;
    }
}
