/*
 * Read-only topic data with the same fields as HomeBanner: image and jump urls plus the
 * haveComment, haveShare and hiddenNavagation flags, each exposed by a getter.
 */
package com.selsarel.jihestock.androidproject.bean;

/**
 * 首页专题。
 */
public class HomeTopic {
    private String imageUrl;
    private String jumpUrl;
    private boolean haveComment;
    private boolean haveShare;
    private boolean hiddenNavagation;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public boolean isHaveComment() {
        return haveComment;
    }

    public boolean isHaveShare() {
        return haveShare;
    }

    public boolean isHiddenNavagation() {
        return hiddenNavagation;
    }
}
