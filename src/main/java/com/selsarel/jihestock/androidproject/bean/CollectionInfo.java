/*
 * One page of Collection results, together with the total page count.
 */
package com.selsarel.jihestock.androidproject.bean;

import java.util.List;

/**
 * 我的收藏的一页。
 */
public class CollectionInfo {
    private int totalPage;
    private List<Collection> results;

    public int getTotalPage() {
        return totalPage;
    }

    public List<Collection> getResults() {
        return results;
    }
}
