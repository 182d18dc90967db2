/*
 * Public-field holder for one point of a minute chart, read and written directly with no
 * accessors.
 */
package com.selsarel.jihestock.androidproject.bean;

import android.graphics.Color;

/**
 * 分时图实体类
 */
public class MinutesBean {
    public String time;
    public float cha;
    public float chaMin;
    public float per;
    public long cjnum;
    public float cjprice;
    /**
     * Starts as NaN, so an unset average can be told apart from a real 0.
     */
    public float avprice = Float.NaN;
    public float total;
    /**
     * Defaults to black until a caller sets it.
     */
    public int color = Color.BLACK;
}
