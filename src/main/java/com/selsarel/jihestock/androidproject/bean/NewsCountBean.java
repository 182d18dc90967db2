/*
 * Read-only response whose data is declared as ArrayList rather than List, so getData returns that
 * concrete type.
 */
package com.selsarel.jihestock.androidproject.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 接口返回：code 和 data（ArrayList<NewsCount>）。
 */
public class NewsCountBean {
    private int code;
    private ArrayList<NewsCount> data;

    public int getCode() {
        return code;
    }

    public ArrayList<NewsCount> getData() {
        return data;
    }
}
