/*
 * Read-only task row. It holds an image url, a name and a score as strings, plus a boolean read
 * through isGrab. The score is text, not a number.
 */
package com.selsarel.jihestock.androidproject.bean;

/**
 * 一项金币任务：名称、金币数、是否已领取。
 */
public class GoldTask {
    private String imgUrl;
    private String sourceName;
    private String sourceScore;
    private boolean grab;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getSourceScore() {
        return sourceScore;
    }

    public boolean isGrab() {
        return grab;
    }
}
