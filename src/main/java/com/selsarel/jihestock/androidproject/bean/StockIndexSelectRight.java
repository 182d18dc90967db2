/*
 * Holds one indicator together with its wheel options. The name and children are read-only, while
 * selected and selectPosition have setters, so the picking state is kept on the object itself.
 */
package com.selsarel.jihestock.androidproject.bean;

import java.util.List;

/**
 * 一个选股指标（右侧列表的一行），children 是滚轮中的可选项。selected 和 selectPosition 只在本地
 * 记下该指标是否已选及所选项的下标（从 0 起）。
 */
public class StockIndexSelectRight {
    private String name;
    private List<StockIndexPopu> children;
    private boolean selected;
    /**
     * Indexes into children, so valid values run from 0 to children.size() - 1; it stays 0, the
     * first option, until a setter changes it.
     */
    private int selectPosition;

    public String getName() {
        return name;
    }

    public List<StockIndexPopu> getChildren() {
        return children;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }
}
