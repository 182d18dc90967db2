/*
 * Two strings per card: the image to show and the url it links to.
 */
package com.selsarel.jihestock.androidproject.bean;

/**
 * 优选页的推荐专栏图标。
 */
public class ColumnCard {
    private String imageUrl;
    private String url;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }
}
