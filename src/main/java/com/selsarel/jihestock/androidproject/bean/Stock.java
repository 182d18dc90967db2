/*
 * Models a followed security both as an ORMLite row in table Stock and as a Parcelable that can
 * travel between Android components. ORMLite builds rows through the no-argument constructor and
 * fills the annotated fields. The Parcel constructor and writeToParcel copy the same thirteen
 * fields in one fixed order. The fields are read only through getters; there are no setters.
 */
package com.selsarel.jihestock.androidproject.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 登录用户自选的一只股票或基金，存于 Stock 表。id 是服务器的自选记录 id，排序和删除用它。
 */
@DatabaseTable(tableName = "Stock")
public class Stock implements Parcelable {
    /**
     * Primary key for ORMLite (id = true), so two Stock objects with the same id map to the same
     * table row.
     */
    @DatabaseField(id = true)
    private long id;
    @DatabaseField
    private String followCode;
    @DatabaseField
    private String followName;
    @DatabaseField
    private String followType;
    @DatabaseField
    private String concreteType;
    @DatabaseField
    private String concreteTypeName;
    @DatabaseField
    private String securityId;
    @DatabaseField
    private String securityType;
    @DatabaseField
    private String fundUrl;
    @DatabaseField
    private double lastPrice;
    @DatabaseField
    private double upOrDown;
    @DatabaseField
    private double upOrDownPrice;
    @DatabaseField
    private int deletionIndicator;

    /**
     * ORMLite needs this no-argument constructor to build objects for rows read from the Stock
     * table; without it those queries fail.
     */
    public Stock() {
    }

    public long getId() {
        return id;
    }

    public String getFollowCode() {
        return followCode;
    }

    public String getFollowName() {
        return followName;
    }

    public String getFollowType() {
        return followType;
    }

    public String getConcreteType() {
        return concreteType;
    }

    public String getConcreteTypeName() {
        return concreteTypeName;
    }

    public String getSecurityId() {
        return securityId;
    }

    public String getSecurityType() {
        return securityType;
    }

    public String getFundUrl() {
        return fundUrl;
    }

    public double getLastPrice() {
        return lastPrice;
    }

    public double getUpOrDown() {
        return upOrDown;
    }

    public double getUpOrDownPrice() {
        return upOrDownPrice;
    }

    public int getDeletionIndicator() {
        return deletionIndicator;
    }

    /**
     * Android rebuilds Stock objects from a Parcel through this field, for example when one is
     * passed in an Intent extra or a Bundle. It must stay public static and be named CREATOR.
     */
    public static final Creator<Stock> CREATOR = new Creator<Stock>() {
        @Override
        public Stock createFromParcel(Parcel in) {
            return new Stock(in);
        }

        @Override
        public Stock[] newArray(int size) {
            return new Stock[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in exactly the order the Parcel constructor reads: one long, eight strings, three
        // doubles and an int. A new field must be added at the same place in both methods, or
        // every later read is shifted.
        dest.writeLong(id);
        dest.writeString(followCode);
        dest.writeString(followName);
        dest.writeString(followType);
        dest.writeString(concreteType);
        dest.writeString(concreteTypeName);
        dest.writeString(securityId);
        dest.writeString(securityType);
        dest.writeString(fundUrl);
        dest.writeDouble(lastPrice);
        dest.writeDouble(upOrDown);
        dest.writeDouble(upOrDownPrice);
        dest.writeInt(deletionIndicator);
    }

    protected Stock(Parcel in) {
        // Reads the values back in writeToParcel's order; CREATOR calls this to rebuild each
        // object.
        id = in.readLong();
        followCode = in.readString();
        followName = in.readString();
        followType = in.readString();
        concreteType = in.readString();
        concreteTypeName = in.readString();
        securityId = in.readString();
        securityType = in.readString();
        fundUrl = in.readString();
        lastPrice = in.readDouble();
        upOrDown = in.readDouble();
        upOrDownPrice = in.readDouble();
        deletionIndicator = in.readInt();
    }
}
