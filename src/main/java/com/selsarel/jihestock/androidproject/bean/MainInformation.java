/*
 * One news item. It holds a long id, a title, image and target urls, a publish time with separate
 * day and month strings, and a read flag.
 */
package com.selsarel.jihestock.androidproject.bean;

/**
 * 资讯列表的一条。
 */
public class MainInformation {
    private long id;
    private String newsTitle;
    private String imgUrl;
    private String url;
    private String publishTime;
    /**
     * Day and month arrive as their own strings, so no date parsing happens in this class.
     */
    private String dayStr;
    private String monthStr;
    /**
     * read is the only field with a setter, so it alone can change after loading.
     */
    private boolean read;

    public long getId() {
        return id;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getDayStr() {
        return dayStr;
    }

    public String getMonthStr() {
        return monthStr;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
