/*
 * Holds one index shown on the preference page: its code, name, security type and address, plus a
 * guess flag. Its price, change and change amount are kept as strings rather than numbers, so a
 * caller must parse them before doing arithmetic. Every field is read through a getter; there are
 * no setters.
 */
package com.selsarel.jihestock.androidproject.bean;

/**
 * 优选页的指数。
 */
public class StockIndex {
    private String stockCode;
    private String stockName;
    private String securityType;
    private String lastPrice;
    private String upOrDown;
    private String upOrDownPrice;
    private String url;
    private boolean guess;

    public String getStockCode() {
        return stockCode;
    }

    public String getStockName() {
        return stockName;
    }

    public String getSecurityType() {
        return securityType;
    }

    public String getLastPrice() {
        return lastPrice;
    }

    public String getUpOrDown() {
        return upOrDown;
    }

    public String getUpOrDownPrice() {
        return upOrDownPrice;
    }

    public String getUrl() {
        return url;
    }

    public boolean isGuess() {
        return guess;
    }
}
