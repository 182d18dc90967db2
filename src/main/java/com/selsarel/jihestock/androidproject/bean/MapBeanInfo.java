/*
 * Read-only response of the same shape as MapBeanBean: an int code and a list of MapBean entries.
 */
package com.selsarel.jihestock.androidproject.bean;

import java.util.List;

/**
 * 接口返回：code 和 data（个股参考数据，名称和值的列表）。
 */
public class MapBeanInfo {
    private int code;
    private List<MapBean> data;

    public int getCode() {
        return code;
    }

    public List<MapBean> getData() {
        return data;
    }
}
