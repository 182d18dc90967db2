/*
 * A market type, its label and a count, set once in the constructor and afterwards only read back
 * through getters. There are no setters and no other constructor.
 */
package com.selsarel.jihestock.androidproject.bean;

/**
 * 自选筛选的一项：市场类型（HK、SH、SZ、FUND，空为全部）、名称和只数。
 */
public class FilterStockEntity {
    private String type;
    private String typeName;
    private int number;

    public FilterStockEntity(String type, String typeName, int number) {
        this.type = type;
        this.typeName = typeName;
        this.number = number;
    }

    public String getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getNumber() {
        return number;
    }
}
