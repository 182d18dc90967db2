/*
 * Holds the detailed quote figures for one stock, mostly prices as doubles and valuation figures
 * as preformatted strings, and makes them Parcelable for passing between Android components.
 * writeToParcel emits fifteen values in a fixed order. The protected Parcel constructor, reached
 * through CREATOR, reads them back in the same order and with the same types. StockDetail keeps
 * one of these as its nested detail object.
 */
package com.selsarel.jihestock.androidproject.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class StockPriceDetail implements Parcelable {

    private double openPriceD;//开盘价

    private double preCloPriceD;//昨收价

    private double highPriceD;//最高价

    private double lowPriceD;//最低价

    private double amplitude;//振幅

    private double turnover;//成交额

    /**
     * volume and volumeD are independent fields of different types; nothing converts one to the
     * other, and both are parceled.
     */
    private long volume;//成交量

    /**
     * volumeD has a getter but no setter in this class, so through these methods it can only be
     * read; it stays 0.0 unless assigned by other means.
     */
    private double volumeD;//成交量

    /**
     * These seven values are kept as strings, so no numeric parsing or rounding happens in this
     * class.
     */
    private String turnoverRate;//换手率

    private String marketValue;//总市值

    private String negMarketValue;//流通市值

    private String peRate;

    private String peBook;//市净率

    private String week52Max;//52周最高

    private String week52Min;//52周最低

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

    public double getAmplitude() {
        return amplitude;
    }

    public void setAmplitude(double amplitude) {
        this.amplitude = amplitude;
    }

    public double getVolumeD() {
        return volumeD;
    }

    public double getTurnover() {
        return turnover;
    }

    public void setTurnover(double turnover) {
        this.turnover = turnover;
    }

    public long getVolume() {
        return volume;
    }

    public void setVolume(long volume) {
        this.volume = volume;
    }

    public String getTurnoverRate() {
        return turnoverRate;
    }

    public void setTurnoverRate(String turnoverRate) {
        this.turnoverRate = turnoverRate;
    }

    public String getMarketValue() {
        return marketValue;
    }

    public void setMarketValue(String marketValue) {
        this.marketValue = marketValue;
    }

    public String getNegMarketValue() {
        return negMarketValue;
    }

    public void setNegMarketValue(String negMarketValue) {
        this.negMarketValue = negMarketValue;
    }

    public String getPeRate() {
        return peRate;
    }

    public void setPeRate(String peRate) {
        this.peRate = peRate;
    }

    public String getPeBook() {
        return peBook;
    }

    public void setPeBook(String peBook) {
        this.peBook = peBook;
    }

    public String getWeek52Max() {
        return week52Max;
    }

    public void setWeek52Max(String week52Max) {
        this.week52Max = week52Max;
    }

    public String getWeek52Min() {
        return week52Min;
    }

    public void setWeek52Min(String week52Min) {
        this.week52Min = week52Min;
    }

    public StockPriceDetail() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The layout is six doubles, then a long, then a double, then seven strings. The reader
        // must call readDouble, readLong and readString in exactly this pattern; reading a double
        // where a long was written would misplace every later value.
        dest.writeDouble(this.openPriceD);
        dest.writeDouble(this.preCloPriceD);
        dest.writeDouble(this.highPriceD);
        dest.writeDouble(this.lowPriceD);
        dest.writeDouble(this.amplitude);
        dest.writeDouble(this.turnover);
        // volume goes out as a long between turnover and volumeD; moving it changes the byte
        // layout the reader expects.
        dest.writeLong(this.volume);
        dest.writeDouble(this.volumeD);
        dest.writeString(this.turnoverRate);
        dest.writeString(this.marketValue);
        dest.writeString(this.negMarketValue);
        dest.writeString(this.peRate);
        dest.writeString(this.peBook);
        dest.writeString(this.week52Max);
        dest.writeString(this.week52Min);
    }

    /**
     * Only CREATOR and subclasses use this constructor; a field added to the class must be read
     * here at the same position it is written above.
     */
    protected StockPriceDetail(Parcel in) {
        this.openPriceD = in.readDouble();
        this.preCloPriceD = in.readDouble();
        this.highPriceD = in.readDouble();
        this.lowPriceD = in.readDouble();
        this.amplitude = in.readDouble();
        this.turnover = in.readDouble();
        this.volume = in.readLong();
        this.volumeD = in.readDouble();
        this.turnoverRate = in.readString();
        this.marketValue = in.readString();
        this.negMarketValue = in.readString();
        this.peRate = in.readString();
        this.peBook = in.readString();
        this.week52Max = in.readString();
        this.week52Min = in.readString();
    }

    /**
     * createFromParcel rebuilds one object through the Parcel constructor; newArray returns an
     * array with every slot null.
     */
    public static final Creator<StockPriceDetail> CREATOR = new Creator<StockPriceDetail>() {
        @Override
        public StockPriceDetail createFromParcel(Parcel source) {
            return new StockPriceDetail(source);
        }

        @Override
        public StockPriceDetail[] newArray(int size) {
            return new StockPriceDetail[size];
        }
    };
}
