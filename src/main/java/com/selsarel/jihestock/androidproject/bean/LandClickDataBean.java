/*
 * Carries recodeTime, price, rise, apply, average, volume, kApply and preClosePrice as a
 * Parcelable, so they can be passed between Android components. writeToParcel and the protected
 * Parcel constructor must keep the same order: one string, four doubles, a long, then two doubles.
 * This matters because a Parcel holds values by position, not by name. CREATOR hands the Parcel to
 * that constructor.
 */
package com.selsarel.jihestock.androidproject.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 横屏导航左侧点击，弹出右侧蒙层参数
 */
public class LandClickDataBean implements Parcelable {

    /**
     * May be null; writeString and readString carry null through unchanged.
     */
    private String recodeTime;
    private double price;
    private double rise;
    private double apply;
    private double average;
    private long volume;
    private double kApply;
    private double preClosePrice;

    public String getRecodeTime() {
        return recodeTime;
    }

    public void setRecodeTime(String recodeTime) {
        this.recodeTime = recodeTime;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getRise() {
        return rise;
    }

    /**
     * The getter and setter keep the lowercase k of the field name.
     */
    public double getkApply() {
        return kApply;
    }

    public void setkApply(double kApply) {
        this.kApply = kApply;
    }

    public double getPreClosePrice() {
        return preClosePrice;
    }

    public void setPreClosePrice(double preClosePrice) {
        this.preClosePrice = preClosePrice;
    }

    public void setRise(double rise) {
        this.rise = rise;
    }

    public double getApply() {
        return apply;
    }

    public void setApply(double apply) {
        this.apply = apply;
    }

    public double getAverage() {
        return average;
    }

    public void setAverage(double average) {
        this.average = average;
    }

    public long getVolume() {
        return volume;
    }

    public void setVolume(long volume) {
        this.volume = volume;
    }

    public static Creator<LandClickDataBean> getCREATOR() {
        return CREATOR;
    }

    public static final Creator<LandClickDataBean> CREATOR = new Creator<LandClickDataBean>() {
        @Override
        public LandClickDataBean createFromParcel(Parcel in) {
            return new LandClickDataBean(in);
        }

        @Override
        public LandClickDataBean[] newArray(int size) {
            return new LandClickDataBean[size];
        }
    };

    /**
     * Leaves every number at 0 and recodeTime null until the setters run.
     */
    public LandClickDataBean() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.recodeTime);
        dest.writeDouble(this.price);
        dest.writeDouble(this.rise);
        dest.writeDouble(this.apply);
        dest.writeDouble(this.average);
        // volume is a long written between doubles, so the constructor must read it with readLong
        // at the same position, or every later field is misread.
        dest.writeLong(this.volume);
        dest.writeDouble(this.kApply);
        dest.writeDouble(this.preClosePrice);
    }

    protected LandClickDataBean(Parcel in) {
        this.recodeTime = in.readString();
        this.price = in.readDouble();
        this.rise = in.readDouble();
        this.apply = in.readDouble();
        this.average = in.readDouble();
        this.volume = in.readLong();
        this.kApply = in.readDouble();
        this.preClosePrice = in.readDouble();
    }

}
