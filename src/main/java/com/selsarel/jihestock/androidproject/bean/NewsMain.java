/*
 * Read-only news row: title, summary, label, two time strings and the url to open.
 */
package com.selsarel.jihestock.androidproject.bean;

/**
 * 新闻页的一条。
 */
public class NewsMain {
    private String newsTitle;
    private String summary;
    private String label;
    /**
     * time and createTime are separate fields, and this class does not derive one from the other.
     */
    private String time;
    private String createTime;
    private String url;

    public String getNewsTitle() {
        return newsTitle;
    }

    public String getSummary() {
        return summary;
    }

    public String getLabel() {
        return label;
    }

    public String getTime() {
        return time;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUrl() {
        return url;
    }
}
