/*
 * Holds one price-alert record. It carries the security, its current price and change percent,
 * four limit flags, and the alert's id, channel type, name and type text. It also carries four
 * limit texts and an alert-notice flag. It only stores values: nothing here compares currentPrice
 * or changePercent with the limits, so the flags are whatever the caller set.
 */
package com.selsarel.jihestock.androidproject.bean;

/**
 * 提醒预警
 */

public class RemindObserver {

    /**
     * securityId : 0000000O00000000V3SZ01300667345W
     * currentPrice : 17.63
     * changePercent : 14.28
     * isUpperLimit : false
     * isLowerLimit : false
     * isPercentUpperLimit : false
     * isPercentLowerLimit : false
     * observableId : 0887d880d17344d2866aac66390e7685
     * channelType : MINUTELY
     * observableName : 闻泰科技上涨超过5.00%
     * triggeredCount : 1
     * typeFriendly : 拉黑
     * upperLimit :
     * lowerLimit :
     * changePercentUpperLimit : 5.00%
     * changePercentLowerLimit :
     */

    private String securityId;
    /**
     * currentPrice and changePercent are plain doubles set from outside, not derived from each
     * other.
     */
    private double currentPrice;
    private double changePercent;
    /**
     * Each of these flags has a same-named String field below, such as isUpperLimit and
     * upperLimit. The two are separate fields and are never kept in step.
     */
    private boolean isUpperLimit;
    private boolean isLowerLimit;
    private boolean isPercentUpperLimit;
    private boolean isPercentLowerLimit;
    private String observableId;
    private String channelType;
    private String observableName;
    private String typeFriendly;
    /**
     * The limits are Strings that may be empty, as in the sample, or carry a percent sign, as in
     * 5.00%, so they must be parsed before any comparison.
     */
    private String upperLimit;
    private String lowerLimit;
    private String changePercentUpperLimit;
    private String changePercentLowerLimit;
    /**
     * Not in the sample above; it stays false until setAlertNotice runs.
     */
    private boolean isAlertNotice;

    public String getSecurityId() {
        return securityId;
    }

    public void setSecurityId(String securityId) {
        this.securityId = securityId;
    }

    public double getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(double currentPrice) {
        this.currentPrice = currentPrice;
    }

    public double getChangePercent() {
        return changePercent;
    }

    public void setChangePercent(double changePercent) {
        this.changePercent = changePercent;
    }

    public String getObservableId() {
        return observableId;
    }

    public void setObservableId(String observableId) {
        this.observableId = observableId;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getObservableName() {
        return observableName;
    }

    public void setObservableName(String observableName) {
        this.observableName = observableName;
    }

    public String getUpperLimit() {
        return upperLimit;
    }

    /**
     * setUpperLimit is overloaded: this String version sets upperLimit, while the boolean version
     * below sets isUpperLimit. The argument type alone picks the field, so true and "true" land in
     * different fields.
     */
    public void setUpperLimit(String upperLimit) {
        this.upperLimit = upperLimit;
    }

    public String getTypeFriendly() {
        return typeFriendly;
    }

    public void setTypeFriendly(String typeFriendly) {
        this.typeFriendly = typeFriendly;
    }

    public String getLowerLimit() {
        return lowerLimit;
    }

    /**
     * Same overload pattern as setUpperLimit: a String sets lowerLimit, while a boolean sets
     * isLowerLimit.
     */
    public void setLowerLimit(String lowerLimit) {
        this.lowerLimit = lowerLimit;
    }

    public String getChangePercentUpperLimit() {
        return changePercentUpperLimit;
    }

    public void setChangePercentUpperLimit(String changePercentUpperLimit) {
        this.changePercentUpperLimit = changePercentUpperLimit;
    }

    public String getChangePercentLowerLimit() {
        return changePercentLowerLimit;
    }

    public void setChangePercentLowerLimit(String changePercentLowerLimit) {
        this.changePercentLowerLimit = changePercentLowerLimit;
    }

    public boolean isPercentUpperLimit() {
        return isPercentUpperLimit;
    }

    public void setPercentUpperLimit(boolean percentUpperLimit) {
        isPercentUpperLimit = percentUpperLimit;
    }

    public boolean isAlertNotice() {
        return isAlertNotice;
    }

    public void setAlertNotice(boolean alertNotice) {
        isAlertNotice = alertNotice;
    }

    public boolean isPercentLowerLimit() {
        return isPercentLowerLimit;
    }

    public void setPercentLowerLimit(boolean percentLowerLimit) {
        isPercentLowerLimit = percentLowerLimit;
    }

    /**
     * Reads the boolean isUpperLimit; the String upperLimit is read through getUpperLimit instead.
     */
    public boolean isUpperLimit() {
        return isUpperLimit;
    }

    public void setUpperLimit(boolean upperLimit) {
        isUpperLimit = upperLimit;
    }

    public boolean isLowerLimit() {
        return isLowerLimit;
    }

    public void setLowerLimit(boolean lowerLimit) {
        isLowerLimit = lowerLimit;
    }

}
