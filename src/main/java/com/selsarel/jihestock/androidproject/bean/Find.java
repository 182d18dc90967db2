/*
 * Three strings for one entry: a large image, a small image and the url it opens.
 */
package com.selsarel.jihestock.androidproject.bean;

/**
 * 发现页的一项。
 */
public class Find {
    private String foundImg;
    private String foundSmallImg;
    private String foundUrl;

    public String getFoundImg() {
        return foundImg;
    }

    public String getFoundSmallImg() {
        return foundSmallImg;
    }

    public String getFoundUrl() {
        return foundUrl;
    }
}
