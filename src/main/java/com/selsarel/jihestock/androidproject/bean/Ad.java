/*
 * Two strings, adUrl and imageUrl, reachable only through getters.
 */
package com.selsarel.jihestock.androidproject.bean;

/**
 * 启动页广告：图片和点击后打开的页面。
 */
public class Ad {
    private String adUrl;
    private String imageUrl;

    public String getAdUrl() {
        return adUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
