/*
 * Holds the figures of one K-line period as the caller sets them: open, previous close, high, low
 * and settlement prices, volume, time, amplitude, change percent, and 5, 10 and 20 period
 * averages. The class only stores values and computes none of them. Each getter returns what the
 * matching setter last stored, or 0, 0.0 or null before that.
 */
package com.selsarel.jihestock.androidproject.bean;

/**
 * K线的bean;
 */

public class KLine {
    /**
     * openPrice : 12.26
     * preCloPrice : 12.04
     * highPrice : 12.29
     * lowPrice : 12.08
     * settlement : 12.18
     * createTime : 2017-09-15 09:00:00
     * amplitude : 1.16%
     * changePercent : 1.00%
     */
    private double openPriceD;
    /**
     * Each price exists twice, once with a D suffix and once without, and nothing copies one to
     * the other; after setOpenPrice(12.26), getOpenPriceD still returns 0.0.
     */
    private double preCloPriceD;
    private double highPriceD;
    private double lowPriceD;
    private double settlementD;
    private double openPrice;
    private double preCloPrice;
    /**
     * Volume is a long, so counts beyond the int range fit.
     */
    private long volume;
    private double highPrice;
    private double lowPrice;
    private double settlement;
    /**
     * Kept as text exactly as received; nothing here parses it.
     */
    private String createTime;
    /**
     * amplitude stays a String, so a value like 1.16% keeps its percent sign; changePercent is a
     * double and can hold only the number, such as 1.00.
     */
    private String amplitude;//振幅
    private double changePercent;  //涨跌幅
    /**
     * The three averages are only stored and never derived from the prices above, so they stay 0.0
     * until a caller sets them.
     */
    private double avg5;
    private double avg10;
    private double avg20;


    public long getVolume() {
        return volume;
    }

    public void setVolume(long volume) {
        this.volume = volume;
    }

    public double getAvg5() {
        return avg5;
    }

    public void setAvg5(double avg5) {
        this.avg5 = avg5;
    }

    public double getAvg10() {
        return avg10;
    }

    public void setAvg10(double avg10) {
        this.avg10 = avg10;
    }

    public double getAvg20() {
        return avg20;
    }

    public void setAvg20(double avg20) {
        this.avg20 = avg20;
    }

    public double getOpenPriceD() {
        return openPriceD;
    }

    public void setOpenPriceD(double openPriceD) {
        this.openPriceD = openPriceD;
    }

    public double getPreCloPriceD() {
        return preCloPriceD;
    }

    public void setPreCloPriceD(double preCloPriceD) {
        this.preCloPriceD = preCloPriceD;
    }

    public double getHighPriceD() {
        return highPriceD;
    }

    public void setHighPriceD(double highPriceD) {
        this.highPriceD = highPriceD;
    }

    public double getLowPriceD() {
        return lowPriceD;
    }

    public void setLowPriceD(double lowPriceD) {
        this.lowPriceD = lowPriceD;
    }

    public double getSettlementD() {
        return settlementD;
    }

    public void setSettlementD(double settlementD) {
        this.settlementD = settlementD;
    }

    public String getAmplitude() {
        return amplitude;
    }

    public void setAmplitude(String amplitude) {
        this.amplitude = amplitude;
    }

    public double getChangePercent() {
        return changePercent;
    }

    public void setChangePercent(double changePercent) {
        this.changePercent = changePercent;
    }

    public double getOpenPrice() {
        return openPrice;
    }

    public void setOpenPrice(double openPrice) {
        this.openPrice = openPrice;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public double getPreCloPrice() {
        return preCloPrice;
    }

    public void setPreCloPrice(double preCloPrice) {
        this.preCloPrice = preCloPrice;
    }

    public double getHighPrice() {
        return highPrice;
    }

    public void setHighPrice(double highPrice) {
        this.highPrice = highPrice;
    }

    public double getLowPrice() {
        return lowPrice;
    }

    public void setLowPrice(double lowPrice) {
        this.lowPrice = lowPrice;
    }

    public double getSettlement() {
        return settlement;
    }

    public void setSettlement(double settlement) {
        this.settlement = settlement;
    }


}
