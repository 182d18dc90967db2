/*
 * Holds one chosen condition. Its id, code and type have setters but no getters, so within this
 * class they are only written and then read when Gson serializes the object. The name and both
 * positions can also be read back.
 */
package com.selsarel.jihestock.androidproject.bean;

/**
 * 一个已选的选股条件：name 为 "指标：选项"，id、code、type 取自所选的 StockIndexPopu，
 * leftPosition/rightPosition 记下它在左侧分组和右侧指标列表中的位置。以 Gson 转成 JSON 作为
 * queryConditions 发送，结果页也以同样的形状返回它们。
 */
public class StockIndexSelector {
    private String name;
    private String code;
    private String type;
    private String id;
    /**
     * leftPosition indexes the group list and rightPosition indexes that group's children, so
     * together they locate the indicator this condition came from.
     */
    private int leftPosition;
    private int rightPosition;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getLeftPosition() {
        return leftPosition;
    }

    public void setLeftPosition(int leftPosition) {
        this.leftPosition = leftPosition;
    }

    public int getRightPosition() {
        return rightPosition;
    }

    public void setRightPosition(int rightPosition) {
        this.rightPosition = rightPosition;
    }
}
