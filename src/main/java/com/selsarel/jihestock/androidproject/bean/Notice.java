/*
 * Holds one stock announcement as three read-only strings: its title, publish date and the address
 * of its text.
 */
package com.selsarel.jihestock.androidproject.bean;

/**
 * 个股公告。
 */
public class Notice {
    private String infoTitle;
    private String pubDate;
    private String noticeUrl;

    public String getInfoTitle() {
        return infoTitle;
    }

    public String getPubDate() {
        return pubDate;
    }

    public String getNoticeUrl() {
        return noticeUrl;
    }
}
