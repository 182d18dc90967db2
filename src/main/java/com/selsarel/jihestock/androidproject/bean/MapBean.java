/*
 * Read-only name, value and type strings. The reference grid shows only the name and value.
 */
package com.selsarel.jihestock.androidproject.bean;

/**
 * 名称、值和类型的一组。
 */
public class MapBean {
    private String name;
    private String value;
    private String type;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getType() {
        return type;
    }
}
