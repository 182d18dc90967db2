/*
 * Holds one stock with its news count: identifiers, industry and market names, a deletion
 * indicator, a change value and the number of news items. It has only getters and setters and no
 * logic.
 */
package com.selsarel.jihestock.androidproject.bean;

public class HomeNewsStock {

    /**
     * An int code whose meaning is not defined here; an unset value reads 0.
     */
    private int deletionIndicator;
    /**
     * Kept as a double, unlike the string change fields in HomeLikeStock, so any rounding or sign
     * formatting happens where it is shown.
     */
    private double upOrDown;
    private String industryName;
    private String stockCode;
    private String stockName;
    private String exchangeMarket;
    private String securityType;
    private String honeyCode;
    /**
     * A long, so it reads 0 when never set and holds counts beyond the int range.
     */
    private long newsCount;

    public int getDeletionIndicator() {
        return deletionIndicator;
    }

    public void setDeletionIndicator(int deletionIndicator) {
        this.deletionIndicator = deletionIndicator;
    }

    public double getUpOrDown() {
        return upOrDown;
    }

    public void setUpOrDown(double upOrDown) {
        this.upOrDown = upOrDown;
    }

    public String getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getExchangeMarket() {
        return exchangeMarket;
    }

    public void setExchangeMarket(String exchangeMarket) {
        this.exchangeMarket = exchangeMarket;
    }

    public String getSecurityType() {
        return securityType;
    }

    public void setSecurityType(String securityType) {
        this.securityType = securityType;
    }

    public String getHoneyCode() {
        return honeyCode;
    }

    public void setHoneyCode(String honeyCode) {
        this.honeyCode = honeyCode;
    }

    public long getNewsCount() {
        return newsCount;
    }

    public void setNewsCount(long newsCount) {
        this.newsCount = newsCount;
    }
}
