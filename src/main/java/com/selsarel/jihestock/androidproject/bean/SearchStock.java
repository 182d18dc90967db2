/*
 * Holds one security entry with its name, type labels, fund link and a follow flag, exposed
 * through plain getters and setters, and makes it Parcelable so instances can be passed between
 * Android components. writeToParcel writes the nine fields in one fixed sequence. The protected
 * Parcel constructor, reached through CREATOR, reads them back in that same sequence, so the two
 * must always change together.
 */
package com.selsarel.jihestock.androidproject.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchStock implements Parcelable {
    private String securityId;

    private String honeyCode;

    private String securityType;

    private String secShortName;

    private String secType;

    private String secTypeName;

    private String type;

    private String fundUrl;

    private boolean isMyfollow;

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

    public String getHoneyCode() {
        return honeyCode;
    }

    public void setHoneyCode(String honeyCode) {
        this.honeyCode = honeyCode;
    }

    public String getSecShortName() {
        return secShortName;
    }

    public void setSecShortName(String secShortName) {
        this.secShortName = secShortName;
    }

    public String getSecType() {
        return secType;
    }

    public void setSecType(String secType) {
        this.secType = secType;
    }

    /**
     * Returns the same static CREATOR instance declared below; it adds nothing over reading the
     * field directly.
     */
    public static Creator<SearchStock> getCREATOR() {
        return CREATOR;
    }

    public boolean isMyfollow() {
        return isMyfollow;
    }

    public void setMyfollow(boolean myfollow) {
        isMyfollow = myfollow;
    }

    public String getFundUrl() {
        return fundUrl;
    }

    public void setFundUrl(String fundUrl) {
        this.fundUrl = fundUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSecTypeName() {
        return secTypeName;
    }

    public void setSecTypeName(String secTypeName) {
        this.secTypeName = secTypeName;
    }

    public SearchStock() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel sequence differs from the field declaration order: honeyCode comes first and
        // securityId last. A new field must be inserted at the same position here and in the
        // Parcel constructor, otherwise every later read picks up the wrong value.
        dest.writeString(this.honeyCode);
        dest.writeString(this.secShortName);
        dest.writeString(this.secType);
        // The boolean is stored as one byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.isMyfollow ? (byte) 1 : (byte) 0);
        dest.writeString(this.fundUrl);
        dest.writeString(this.type);
        dest.writeString(this.secTypeName);
        dest.writeString(this.securityType);
        dest.writeString(this.securityId);
    }

    protected SearchStock(Parcel in) {
        this.honeyCode = in.readString();
        this.secShortName = in.readString();
        this.secType = in.readString();
        this.isMyfollow = in.readByte() != 0;
        this.fundUrl = in.readString();
        this.type = in.readString();
        this.secTypeName = in.readString();
        this.securityType = in.readString();
        this.securityId = in.readString();
    }

    /**
     * Used by Parcel, and by SearchStockInfo for its lists, to rebuild instances; newArray only
     * allocates, leaving every slot null.
     */
    public static final Creator<SearchStock> CREATOR = new Creator<SearchStock>() {
        @Override
        public SearchStock createFromParcel(Parcel source) {
            return new SearchStock(source);
        }

        @Override
        public SearchStock[] newArray(int size) {
            return new SearchStock[size];
        }
    };
}
