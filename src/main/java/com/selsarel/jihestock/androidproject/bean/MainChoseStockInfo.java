/*
 * A title string and the picks as a list of lists of MainChoseStock, with one inner list per
 * group.
 */
package com.selsarel.jihestock.androidproject.bean;

import java.util.List;

/**
 * 首页每日精选：标题和分组的股票。
 */
public class MainChoseStockInfo {
    private String titleDetail;
    private List<List<MainChoseStock>> voList;

    public String getTitleDetail() {
        return titleDetail;
    }

    public List<List<MainChoseStock>> getVoList() {
        return voList;
    }
}
