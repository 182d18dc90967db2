/*
 * Read-only pair of an int code and a boolean read through isData.
 */
package com.selsarel.jihestock.androidproject.bean;

/**
 * 接口返回：code 和设备是否已登记。
 */
public class IsHaveDevice {
    private int code;
    private boolean data;

    public int getCode() {
        return code;
    }

    public boolean isData() {
        return data;
    }
}
