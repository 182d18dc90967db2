/*
 * Groups three lists: indicator items, stock strategies and column cards. Each getter returns the
 * same list reference its setter stored, with no copying.
 */
package com.selsarel.jihestock.androidproject.bean;

import java.util.List;

/**
 * // 首页智能优选
 */

public class OptimizationIndex {
    // 推荐指标项
    private List<StockIndex> stockList;
    private List<StockStrategy> stockStrategyList;// 选股策略


    public List<StockStrategy> getStockStrategyList() {
        return stockStrategyList;
    }

    public void setStockStrategyList(List<StockStrategy> stockStrategyList) {
        this.stockStrategyList = stockStrategyList;
    }

    public List<ColumnCard> getColumnList() {
        return columnList;
    }

    public void setColumnList(List<ColumnCard> columnList) {
        this.columnList = columnList;
    }

    /**
     * Declared below its accessors but otherwise like the other two lists; it stays null until
     * setColumnList runs.
     */
    private List<ColumnCard> columnList;// 推荐专栏图标

    public List<StockIndex> getStockList() {
        return stockList;
    }

    public void setStockList(List<StockIndex> stockList) {
        this.stockList = stockList;
    }



}
