/*
 * Rebuilds StrategyStock objects from a Parcel through its protected constructor and makes typed
 * arrays for Android's Parcelable machinery.
 */
package com.selsarel.jihestock.androidproject.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class StrategyStockCreator implements Parcelable.Creator<StrategyStock> {
    @Override
    public StrategyStock createFromParcel(Parcel in) {
        return new StrategyStock(in);
    }

    @Override
    public StrategyStock[] newArray(int size) {
        return new StrategyStock[size];
    }
}
