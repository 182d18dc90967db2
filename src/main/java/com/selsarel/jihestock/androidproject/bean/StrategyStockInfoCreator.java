/*
 * Rebuilds StrategyStockInfo objects from a Parcel through its protected constructor and supplies
 * typed arrays for Android's Parcelable machinery.
 */
package com.selsarel.jihestock.androidproject.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class StrategyStockInfoCreator implements Parcelable.Creator<StrategyStockInfo> {
    @Override
    public StrategyStockInfo createFromParcel(Parcel in) {
        return new StrategyStockInfo(in);
    }

    @Override
    public StrategyStockInfo[] newArray(int size) {
        return new StrategyStockInfo[size];
    }
}
