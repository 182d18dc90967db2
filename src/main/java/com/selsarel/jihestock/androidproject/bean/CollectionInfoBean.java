/*
 * Read-only response pairing an int code with one CollectionInfo page.
 */
package com.selsarel.jihestock.androidproject.bean;

/**
 * 接口返回：code 和 data（CollectionInfo）。
 */
public class CollectionInfoBean {
    private int code;
    private CollectionInfo data;

    public int getCode() {
        return code;
    }

    public CollectionInfo getData() {
        return data;
    }
}
