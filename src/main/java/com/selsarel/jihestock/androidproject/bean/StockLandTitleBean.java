/*
 * Holds the title-bar values for the landscape chart as plain fields, each with a getter and
 * setter. The class is Serializable, so a filled instance can be put into an Intent or a Bundle.
 * The latest price is kept as a String, while the two change values, rice and apply, are doubles.
 * Any formatting of these values for display is therefore left to the caller.
 */
package com.selsarel.jihestock.androidproject.bean;

import java.io.Serializable;

/**
 * 横屏图表标题栏的数据：名称、代码、类型、最新价、涨跌额、涨跌幅和更新时间。
 */
public class StockLandTitleBean implements Serializable {
    private String name;
    private String code;
    private String type;
    private String lastPrice;
    private double rice;
    private double apply;
    private String update;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLastPrice() {
        return lastPrice;
    }

    public void setLastPrice(String lastPrice) {
        this.lastPrice = lastPrice;
    }

    public double getRice() {
        return rice;
    }

    public void setRice(double rice) {
        this.rice = rice;
    }

    public double getApply() {
        return apply;
    }

    public void setApply(double apply) {
        this.apply = apply;
    }

    public String getUpdate() {
        return update;
    }

    public void setUpdate(String update) {
        this.update = update;
    }
}
