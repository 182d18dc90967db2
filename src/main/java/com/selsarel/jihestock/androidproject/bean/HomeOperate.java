package com.selsarel.jihestock.androidproject.bean;

/**
 * 首页的运营位（只作为 HomeInterface 的字段）。
 */
public class HomeOperate {
}
