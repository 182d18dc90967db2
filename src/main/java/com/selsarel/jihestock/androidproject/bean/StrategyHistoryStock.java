/*
 * Holds one page of a strategy's past picks; unlike the other page types, its total page count is
 * a long.
 */
package com.selsarel.jihestock.androidproject.bean;

import java.util.List;

/**
 * 策略历史选股的一页。
 */
public class StrategyHistoryStock {
    private long totalPage;
    private List<StrategyStock> results;

    public long getTotalPage() {
        return totalPage;
    }

    public List<StrategyStock> getResults() {
        return results;
    }
}
