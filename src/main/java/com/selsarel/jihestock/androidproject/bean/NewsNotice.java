/*
 * A read-only holder of four strings for one item, with no logic beyond the getters.
 */
package com.selsarel.jihestock.androidproject.bean;

/**
 * 个股的一条新闻或公告：标题、来源、时间和详情页地址。
 */
public class NewsNotice {
    private String title;//标题
    private String siteName;//来源
    private String createTimeStr;//发布时间
    private String url;//详情页 H5 地址

    public String getTitle() {
        return title;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public String getUrl() {
        return url;
    }
}
