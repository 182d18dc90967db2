/*
 * Wraps one stock, one recommended stock and one search result, together with a login flag and a
 * selection flag, so the group can travel between Android components as a single Parcelable.
 * writeToParcel and the protected Parcel constructor are a matched pair: the three nested objects
 * go first, then the two flags as one byte each. CREATOR hands each incoming Parcel to that
 * constructor. Nested objects left null are written as null and read back as null.
 */
package com.selsarel.jihestock.androidproject.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 实体类集合
 */
public class HomeStockEntitys implements Parcelable {


    private Stock stocks;
    private RecommendStock recommendStocks;
    private boolean isLogin;// 是否登录
    private boolean isChecked;// 是否选择
    private SearchStock searchStock;// 搜索

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public static Creator<HomeStockEntitys> getCREATOR() {
        return CREATOR;
    }

    /**
     * The Android framework looks this field up by its exact name when it unparcels the class;
     * getCREATOR only returns it.
     */
    public static final Creator<HomeStockEntitys> CREATOR = new Creator<HomeStockEntitys>() {
        @Override
        public HomeStockEntitys createFromParcel(Parcel in) {
            return new HomeStockEntitys(in);
        }

        @Override
        public HomeStockEntitys[] newArray(int size) {
            return new HomeStockEntitys[size];
        }
    };

    public SearchStock getSearchStock() {
        return searchStock;
    }

    public void setSearchStock(SearchStock searchStock) {
        this.searchStock = searchStock;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public Stock getStocks() {
        return stocks;
    }

    public void setStocks(Stock stocks) {
        this.stocks = stocks;
    }

    public RecommendStock getRecommendStocks() {
        return recommendStocks;
    }

    public void setRecommendStocks(RecommendStock recommendStocks) {
        this.recommendStocks = recommendStocks;
    }

    /**
     * Leaves all three references null and both flags false, so the object is filled through the
     * setters.
     */
    public HomeStockEntitys() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.stocks, flags);
        dest.writeParcelable(this.recommendStocks, flags);
        dest.writeParcelable(this.searchStock, flags);
        // Each flag takes one byte, 1 for true and 0 for false; the constructor treats any nonzero
        // byte as true.
        dest.writeByte(this.isLogin ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
    }

    protected HomeStockEntitys(Parcel in) {
        // Reads follow the write order exactly, and each class loader lets readParcelable find
        // that type's CREATOR.
        this.stocks = in.readParcelable(Stock.class.getClassLoader());
        this.recommendStocks = in.readParcelable(RecommendStock.class.getClassLoader());
        this.searchStock = in.readParcelable(SearchStock.class.getClassLoader());
        this.isLogin = in.readByte() != 0;
        this.isChecked = in.readByte() != 0;
    }
}
