/*
 * Describes one shareholder as four read-only strings: the holder's name, holding percentage, a
 * change label and a change value.
 */
package com.selsarel.jihestock.androidproject.bean;

/**
 * 一名股东：名称、持股比例，以及较上期的变动（change 为空时不显示）。
 */
public class Shareholder {
    private String name;//股东名称
    private String cent;//持股比例
    private String changeName;//变动说明
    private String change;//变动

    public String getName() {
        return name;
    }

    public String getCent() {
        return cent;
    }

    public String getChangeName() {
        return changeName;
    }

    public String getChange() {
        return change;
    }
}
