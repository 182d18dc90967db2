/*
 * Holds a single id behind a setter and has no getter.
 */
package com.selsarel.jihestock.androidproject.bean;

/**
 * 提交排序或删除的自选 id。
 */
public class SubmitIdBean {
    private long id;

    public void setId(long id) {
        this.id = id;
    }
}
