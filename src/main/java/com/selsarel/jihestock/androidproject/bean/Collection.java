/*
 * Read-only record of one saved item. It holds six strings (collectId, title, site name, date
 * text, type and url), each exposed by a getter alone. collectId is a String, not a number.
 */
package com.selsarel.jihestock.androidproject.bean;

/**
 * 我的收藏的一条。
 */
public class Collection {
    private String collectId;
    private String title;
    private String siteName;
    private String dateStr;
    private String type;
    private String url;

    public String getCollectId() {
        return collectId;
    }

    public String getTitle() {
        return title;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getDateStr() {
        return dateStr;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
