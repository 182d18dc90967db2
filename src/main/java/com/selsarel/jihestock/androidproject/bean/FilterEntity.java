package com.selsarel.jihestock.androidproject.bean;

/**
 * 筛选的一项（只作为参数类型）。
 */
public class FilterEntity {
}
