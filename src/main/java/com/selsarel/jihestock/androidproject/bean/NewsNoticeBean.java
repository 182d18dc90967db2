/*
 * Read-only response holding an int code and a list of NewsNotice entries.
 */
package com.selsarel.jihestock.androidproject.bean;

import java.util.List;

/**
 * 接口返回：code 和 data（个股新闻或公告列表）。
 */
public class NewsNoticeBean {
    private int code;
    private List<NewsNotice> data;

    public int getCode() {
        return code;
    }

    public List<NewsNotice> getData() {
        return data;
    }
}
