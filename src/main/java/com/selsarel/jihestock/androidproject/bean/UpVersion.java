/*
 * Describes an app release. The status value decides whether an update applies, size is held as a
 * long, and url gives the package to download.
 */
package com.selsarel.jihestock.androidproject.bean;

/**
 * 版本信息：状态（0 最新，1 强制更新）、版本号、大小、说明和下载地址。
 */
public class UpVersion {
    private int status;
    private String version;
    private long size;
    private String content;
    private String url;

    public int getStatus() {
        return status;
    }

    public String getVersion() {
        return version;
    }

    public long getSize() {
        return size;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
