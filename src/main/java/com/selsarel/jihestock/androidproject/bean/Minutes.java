/*
 * Plain holder for one per-minute record: record time, last price, previous close, total value,
 * change percent, volume, aveVolume and changePrice. It stores values and derives none, so
 * changePrice and changePercent are not computed from lastPriceD and preCloPriceD here. Each
 * getter returns what its setter last stored.
 */
package com.selsarel.jihestock.androidproject.bean;

public class Minutes {
    /**
     * recordTime : 2017-11-16 13:55:00
     * lastPriceD : 12.75
     * preCloPriceD : 12.02
     * totalValue : 37168800.00
     * changePercent : 6.07
     * volume : 2925500
     * aveVolume : 1491 /当天每分钟累加的量
     * changePrice：//当天涨跌价格
     */

    private String recordTime;
    private double lastPriceD;
    private double preCloPriceD;
    private double totalValue;
    private double changePercent;
    private long volume;
    /**
     * aveVolume is a String while volume is a long, so any arithmetic on aveVolume needs parsing
     * first, and this class does none.
     */
    private String aveVolume;
    private double changePrice;

    public double getChangePrice() {
        return changePrice;
    }

    public void setChangePrice(double changePrice) {
        this.changePrice = changePrice;
    }

    public String getAveVolume() {
        return aveVolume;
    }

    public void setAveVolume(String aveVolume) {
        this.aveVolume = aveVolume;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public double getPreCloPriceD() {
        return preCloPriceD;
    }

    public void setPreCloPriceD(double preCloPriceD) {
        this.preCloPriceD = preCloPriceD;
    }

    public double getLastPriceD() {
        return lastPriceD;
    }

    public void setLastPriceD(double lastPriceD) {
        this.lastPriceD = lastPriceD;
    }

    public double getTotalValue() {
        return totalValue;
    }

    public void setTotalValue(double totalValue) {
        this.totalValue = totalValue;
    }

    public double getChangePercent() {
        return changePercent;
    }

    public void setChangePercent(double changePercent) {
        this.changePercent = changePercent;
    }

    public long getVolume() {
        return volume;
    }

    public void setVolume(long volume) {
        this.volume = volume;
    }

}
