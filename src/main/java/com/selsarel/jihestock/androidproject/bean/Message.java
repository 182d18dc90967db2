/*
 * One message with its id, title, source site, creation time, type and code. It also carries two
 * target urls, url and androidUrl, plus a showCollect flag and a read flag.
 */
package com.selsarel.jihestock.androidproject.bean;

/**
 * 一条消息：标题、来源、时间、类型、已读和打开的页面。
 */
public class Message {
    private String newsId;
    private String title;
    private String newsSiteName;
    private String createTime;
    private String newsType;
    private String code;
    private String url;
    private String androidUrl;
    private boolean showCollect;
    /**
     * read is the only field with a setter, so it is the one value that can change after loading.
     */
    private boolean read;

    public String getNewsId() {
        return newsId;
    }

    public String getTitle() {
        return title;
    }

    public String getNewsSiteName() {
        return newsSiteName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getNewsType() {
        return newsType;
    }

    public String getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }

    public boolean isShowCollect() {
        return showCollect;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
