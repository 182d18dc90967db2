/*
 * Carries one fund's figures as a Parcelable so the object can travel in a Parcel and be rebuilt
 * on the other side. Most fields are strings kept as received; net value and both change figures
 * are doubles, the flag is a boolean and the comment count an int. writeToParcel and the Parcel
 * constructor must stay in step, each handling the same twenty fields in one fixed order, and
 * CREATOR calls that constructor when Android restores the object.
 */
package com.selsarel.jihestock.androidproject.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 基金信息
 */

public class FundDetail implements Parcelable {
    private String securityId;
    private String fundCode;//基金代码
    private String fundName;//基金名称
    private String weeklyYield;//近一周收益率
    private String dailyProfit;//每日收益
    private String category;
    private String categoryName;
    private String overallRating;//评级
    private String riskLevel;//风险等级
    private String fundType;//基金类型
    private double newNet; //净值
    private double upOrDown; //涨跌幅
    private double upOrDownPrice;
    /**
     * Sent through the Parcel as a single byte, 1 for true and 0 for false.
     */
    private boolean isHave;
    private String commentListUrl;
    private int commentCount;//评论数
    private String monetDate;
    private String followType;
    private String kindUpOrDown;
    private String secId;

    public String getSecId() {
        return secId;
    }

    public void setSecId(String secId) {
        this.secId = secId;
    }

    /**
     * Static accessor returning the same CREATOR instance as the public field.
     */
    public static Creator<FundDetail> getCREATOR() {
        return CREATOR;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getFollowType() {
        return followType;
    }

    public void setFollowType(String followType) {
        this.followType = followType;
    }

    public String getMonetDate() {
        return monetDate;
    }

    public void setMonetDate(String monetDate) {
        this.monetDate = monetDate;
    }

    public String getKindUpOrDown() {
        return kindUpOrDown;
    }

    public void setKindUpOrDown(String kindUpOrDown) {
        this.kindUpOrDown = kindUpOrDown;
    }

    public String getCommentListUrl() {
        return commentListUrl;
    }

    public void setCommentListUrl(String commentListUrl) {
        this.commentListUrl = commentListUrl;
    }

    public String getSecurityId() {
        return securityId;
    }

    public void setSecurityId(String securityId) {
        this.securityId = securityId;
    }

    public String getFundCode() {
        return fundCode;
    }

    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    public String getFundName() {
        return fundName;
    }

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    public String getWeeklyYield() {
        return weeklyYield;
    }

    public void setWeeklyYield(String weeklyYield) {
        this.weeklyYield = weeklyYield;
    }

    public String getDailyProfit() {
        return dailyProfit;
    }

    public void setDailyProfit(String dailyProfit) {
        this.dailyProfit = dailyProfit;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getOverallRating() {
        return overallRating;
    }

    public void setOverallRating(String overallRating) {
        this.overallRating = overallRating;
    }

    public String getRiskLevel() {
        return riskLevel;
    }

    public void setRiskLevel(String riskLevel) {
        this.riskLevel = riskLevel;
    }

    public String getFundType() {
        return fundType;
    }

    public void setFundType(String fundType) {
        this.fundType = fundType;
    }

    public double getNewNet() {
        return newNet;
    }

    public void setNewNet(double newNet) {
        this.newNet = newNet;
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

    public boolean isHave() {
        return isHave;
    }

    public void setHave(boolean have) {
        isHave = have;
    }

    /**
     * The no-argument constructor leaves every string null and every number 0 until setters run.
     */
    public FundDetail() {
    }

    /**
     * 0 means the parcel holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order differs from field declaration order: commentListUrl follows fundType, then
     * come the three doubles, the boolean byte, the int and the last four strings. A new field has
     * to be written and read at the same step in both methods, or every later read picks up the
     * wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString gives null back, so unset strings survive the
        // round trip.
        dest.writeString(this.securityId);
        dest.writeString(this.fundCode);
        dest.writeString(this.fundName);
        dest.writeString(this.weeklyYield);
        dest.writeString(this.dailyProfit);
        dest.writeString(this.category);
        dest.writeString(this.categoryName);
        dest.writeString(this.overallRating);
        dest.writeString(this.riskLevel);
        dest.writeString(this.fundType);
        dest.writeString(this.commentListUrl);
        dest.writeDouble(this.newNet);
        dest.writeDouble(this.upOrDown);
        dest.writeDouble(this.upOrDownPrice);
        dest.writeByte(this.isHave ? (byte) 1 : (byte) 0);
        dest.writeInt(this.commentCount);
        dest.writeString(this.monetDate);
        dest.writeString(this.followType);
        dest.writeString(this.kindUpOrDown);
        dest.writeString(this.secId);
    }

    /**
     * Reads back in exactly the writeToParcel order; a Parcel carries no field names, only
     * position.
     */
    protected FundDetail(Parcel in) {
        this.securityId = in.readString();
        this.fundCode = in.readString();
        this.fundName = in.readString();
        this.weeklyYield = in.readString();
        this.dailyProfit = in.readString();
        this.category = in.readString();
        this.categoryName = in.readString();
        this.overallRating = in.readString();
        this.riskLevel = in.readString();
        this.fundType = in.readString();
        this.commentListUrl = in.readString();
        this.newNet = in.readDouble();
        this.upOrDown = in.readDouble();
        this.upOrDownPrice = in.readDouble();
        // Any non-zero byte reads as true, matching the 1 written for true.
        this.isHave = in.readByte() != 0;
        this.commentCount = in.readInt();
        this.monetDate = in.readString();
        this.followType = in.readString();
        this.kindUpOrDown = in.readString();
        this.secId = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild a FundDetail from a parcel and newArray when it
     * needs a typed array.
     */
    public static final Creator<FundDetail> CREATOR = new Creator<FundDetail>() {
        @Override
        public FundDetail createFromParcel(Parcel source) {
            return new FundDetail(source);
        }

        @Override
        public FundDetail[] newArray(int size) {
            return new FundDetail[size];
        }
    };
}
