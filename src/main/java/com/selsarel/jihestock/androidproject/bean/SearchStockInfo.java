/*
 * Groups search results into four separate SearchStock lists with getters and setters, and parcels
 * them as typed lists so the whole result set can be passed between Android components. Writing
 * and reading both follow the order sh, sz, hk, fund, and rely on SearchStock.CREATOR to rebuild
 * each element.
 */
package com.selsarel.jihestock.androidproject.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SearchStockInfo implements Parcelable {

    private List<SearchStock> shStockList;

    private List<SearchStock> szStockList;

    private List<SearchStock> hkStockList;

    private List<SearchStock> fundStockList;

    public List<SearchStock> getShStockList() {
        return shStockList;
    }

    public void setShStockList(List<SearchStock> shStockList) {
        this.shStockList = shStockList;
    }

    public List<SearchStock> getSzStockList() {
        return szStockList;
    }

    public void setSzStockList(List<SearchStock> szStockList) {
        this.szStockList = szStockList;
    }

    public List<SearchStock> getHkStockList() {
        return hkStockList;
    }

    public void setHkStockList(List<SearchStock> hkStockList) {
        this.hkStockList = hkStockList;
    }

    public List<SearchStock> getFundStockList() {
        return fundStockList;
    }

    public void setFundStockList(List<SearchStock> fundStockList) {
        this.fundStockList = fundStockList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a negative length, and createTypedArrayList then returns null
        // for it, so null and empty lists survive the round trip as distinct values.
        dest.writeTypedList(this.shStockList);
        dest.writeTypedList(this.szStockList);
        dest.writeTypedList(this.hkStockList);
        dest.writeTypedList(this.fundStockList);
    }

    public SearchStockInfo() {
    }

    protected SearchStockInfo(Parcel in) {
        // Each read builds a new ArrayList of newly created SearchStock objects; the order of
        // these four reads must match the four writes above.
        this.shStockList = in.createTypedArrayList(SearchStock.CREATOR);
        this.szStockList = in.createTypedArrayList(SearchStock.CREATOR);
        this.hkStockList = in.createTypedArrayList(SearchStock.CREATOR);
        this.fundStockList = in.createTypedArrayList(SearchStock.CREATOR);
    }

    public static final Creator<SearchStockInfo> CREATOR = new Creator<SearchStockInfo>() {
        @Override
        public SearchStockInfo createFromParcel(Parcel source) {
            return new SearchStockInfo(source);
        }

        @Override
        public SearchStockInfo[] newArray(int size) {
            return new SearchStockInfo[size];
        }
    };
}
