/*
 * Describes one recommended security both as an ORMLite table row and as an Android Parcelable, so
 * the same object can be stored in a local database and passed between components. Every
 * non-static field is a database column, and the database fills id on insert. writeToParcel and
 * the protected Parcel constructor mirror each other field for field, and CREATOR hands incoming
 * Parcels to that constructor. The class holds values only; it does not compute upOrDown or
 * upOrDownPrice from lastPrice.
 */
package com.selsarel.jihestock.androidproject.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "RecommendStock")
public class RecommendStock implements Parcelable {
    /**
     * id : 314
     * recommendType : GPXG
     * recommendTypeName : 查看更多
     * concreteType : GPXGSSZS
     * concreteTypeName : 上证指数
     * recommendCode : 000001
     * recommendName : 上证指数
     * fundUrl : 2017/11/14/0000000O00000005C0SX00316052327R.jpg/9bb24b58d83242259f0792d8f227c122.jpg
     * upOrDown : 0
     * upOrDownPrice : 0
     * lastPrice : 0
     */
    @DatabaseField(generatedId = true)
    private long id;
    @DatabaseField
    private String recommendType;
    @DatabaseField
    private String recommendTypeName;
    @DatabaseField
    private String concreteType;
    @DatabaseField
    private String concreteTypeName;
    @DatabaseField
    private String recommendCode;
    @DatabaseField
    private String recommendName;
    @DatabaseField
    private String fundUrl;
    /**
     * upOrDown and upOrDownPrice are doubles, so a sample value of 0 is held as 0.0; nothing here
     * checks their sign.
     */
    @DatabaseField
    private double upOrDown;
    @DatabaseField
    private double upOrDownPrice;
    /**
     * lastPrice is stored independently of upOrDown and upOrDownPrice, so changing one never
     * updates the others.
     */
    @DatabaseField
    private double lastPrice;
    /**
     * 证券ID代码收索要素
     */
    @DatabaseField
    private String securityId;
    /**
     * 证券类型检索要素
     */
    @DatabaseField
    private String securityType;
    /**
     * 删除标志检索要素
     */
    @DatabaseField
    private int deletionIndicator;

    public String getSecurityId() {
        return securityId;
    }

    public void setSecurityId(String securityId) {
        this.securityId = securityId;
    }

    public String getSecurityType() {
        return securityType;
    }

    public void setSecurityType(String securityType) {
        this.securityType = securityType;
    }

    /**
     * Stays 0 until it is set, loaded from the database, or read back from a Parcel.
     */
    public int getDeletionIndicator() {
        return deletionIndicator;
    }

    public void setDeletionIndicator(int deletionIndicator) {
        this.deletionIndicator = deletionIndicator;
    }

    /**
     * Only returns CREATOR, the field the Android framework looks up by name when it unparcels
     * this class.
     */
    public static Creator<RecommendStock> getCREATOR() {
        return CREATOR;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getRecommendType() {
        return recommendType;
    }

    public void setRecommendType(String recommendType) {
        this.recommendType = recommendType;
    }

    public String getRecommendTypeName() {
        return recommendTypeName;
    }

    public void setRecommendTypeName(String recommendTypeName) {
        this.recommendTypeName = recommendTypeName;
    }

    public String getConcreteType() {
        return concreteType;
    }

    public void setConcreteType(String concreteType) {
        this.concreteType = concreteType;
    }

    public String getConcreteTypeName() {
        return concreteTypeName;
    }

    public void setConcreteTypeName(String concreteTypeName) {
        this.concreteTypeName = concreteTypeName;
    }

    public String getRecommendCode() {
        return recommendCode;
    }

    public void setRecommendCode(String recommendCode) {
        this.recommendCode = recommendCode;
    }

    public String getRecommendName() {
        return recommendName;
    }

    public void setRecommendName(String recommendName) {
        this.recommendName = recommendName;
    }

    public String getFundUrl() {
        return fundUrl;
    }

    public void setFundUrl(String fundUrl) {
        this.fundUrl = fundUrl;
    }

    public double getUpOrDown() {
        return upOrDown;
    }

    public void setUpOrDown(double upOrDown) {
        this.upOrDown = upOrDown;
    }

    public double getUpOrDownPrice() {
        return upOrDownPrice;
    }

    public void setUpOrDownPrice(double upOrDownPrice) {
        this.upOrDownPrice = upOrDownPrice;
    }

    public double getLastPrice() {
        return lastPrice;
    }

    public void setLastPrice(double lastPrice) {
        this.lastPrice = lastPrice;
    }

    /**
     * Each incoming Parcel goes to the protected constructor, which reads the fields in the order
     * writeToParcel wrote them.
     */
    public static final Creator<RecommendStock> CREATOR = new Creator<RecommendStock>() {
        @Override
        public RecommendStock createFromParcel(Parcel in) {
            return new RecommendStock(in);
        }

        @Override
        public RecommendStock[] newArray(int size) {
            return new RecommendStock[size];
        }
    };

    /**
     * ORMLite builds rows through a no-argument constructor and then fills the fields, so this
     * constructor must stay.
     */
    public RecommendStock() {

    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor: id, seven strings, three doubles,
        // securityId, securityType, then deletionIndicator. A new field must go in at the same position on
        // both sides, or every later read shifts.
        dest.writeLong(this.id);
        dest.writeString(this.recommendType);
        dest.writeString(this.recommendTypeName);
        dest.writeString(this.concreteType);
        dest.writeString(this.concreteTypeName);
        dest.writeString(this.recommendCode);
        dest.writeString(this.recommendName);
        dest.writeString(this.fundUrl);
        dest.writeDouble(this.upOrDown);
        dest.writeDouble(this.upOrDownPrice);
        dest.writeDouble(this.lastPrice);
        dest.writeString(this.securityId);
        dest.writeString(this.securityType);
        dest.writeInt(this.deletionIndicator);
    }

    protected RecommendStock(Parcel in) {
        // id is carried in the Parcel too, so an unparcelled copy keeps the same database key as
        // the object that was written.
        this.id = in.readLong();
        this.recommendType = in.readString();
        this.recommendTypeName = in.readString();
        this.concreteType = in.readString();
        this.concreteTypeName = in.readString();
        this.recommendCode = in.readString();
        this.recommendName = in.readString();
        this.fundUrl = in.readString();
        this.upOrDown = in.readDouble();
        this.upOrDownPrice = in.readDouble();
        this.lastPrice = in.readDouble();
        this.securityId = in.readString();
        this.securityType = in.readString();
        this.deletionIndicator = in.readInt();
    }


}
