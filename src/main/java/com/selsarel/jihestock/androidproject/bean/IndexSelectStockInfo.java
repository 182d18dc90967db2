/*
 * Read-only page of screening results. It holds the total page count, a summary string, the
 * conditions and the stocks. The conditions are StockIndexSelector items, the same type
 * StockIndexSelectTagAdapter turns into tags.
 */
package com.selsarel.jihestock.androidproject.bean;

import java.util.List;

/**
 * 一页选股结果：countString 如 "共N只"，queryConditions 是结果页头部显示的条件，stocks 为本页股票。
 */
public class IndexSelectStockInfo {
    private int totalPage;
    private String countString;
    private List<StockIndexSelector> queryConditions;
    private List<IndexSelectStock> stocks;

    public int getTotalPage() {
        return totalPage;
    }

    public String getCountString() {
        return countString;
    }

    public List<StockIndexSelector> getQueryConditions() {
        return queryConditions;
    }

    public List<IndexSelectStock> getStocks() {
        return stocks;
    }
}
