/*
 * Holds a group of indicators whose name and children are read-only. The selected flag is the only
 * field with a setter, so it is the one value callers change.
 */
package com.selsarel.jihestock.androidproject.bean;

import java.util.List;

/**
 * 选股条件的一个分组（左侧列表的一行），children 是它的指标。selected 只在本地标记当前分组。
 */
public class StockIndexSelectLeft {
    private String name;
    private List<StockIndexSelectRight> children;
    private boolean selected;

    public String getName() {
        return name;
    }

    public List<StockIndexSelectRight> getChildren() {
        return children;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
