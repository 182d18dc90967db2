/*
 * Holds one page of announcements together with the total number of pages available.
 */
package com.selsarel.jihestock.androidproject.bean;

import java.util.List;

/**
 * 公告的一页。
 */
public class NoticeInfo {
    private int totalPage;
    private List<Notice> results;

    public int getTotalPage() {
        return totalPage;
    }

    public List<Notice> getResults() {
        return results;
    }
}
