/*
 * Holds one stock entry for the list named in the class comment as plain fields with getters and
 * setters and no logic. Apart from the follow flag, every value is a string, so change figures,
 * labels and colors arrive and leave as text.
 */
package com.selsarel.jihestock.androidproject.bean;

/**
 * 猜你喜欢数据
 */

public class HomeLikeStock {

    private String name;
    private String code;
    private String honeyCode;
    private String type;
    private String typeName;
    private String place;
    /**
     * The change is kept in several forms, chgDecimal, chg, a chgName label and a chgColor string,
     * and nothing here keeps them consistent with each other.
     */
    private String chgDecimal;
    private String chg;
    private String chgName;
    private String chgColor;
    /**
     * The boolean field is named isFollow while its accessors are isFollow() and
     * setFollow(boolean); it is false until set.
     */
    private boolean isFollow;
    private String url;
    /**
     * securityType and secType are two separate strings with their own accessors; setting one does
     * not change the other.
     */
    private String securityType;
    private String secType;

    public String getSecurityType() {
        return securityType;
    }

    public void setSecurityType(String securityType) {
        this.securityType = securityType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getHoneyCode() {
        return honeyCode;
    }

    public void setHoneyCode(String honeyCode) {
        this.honeyCode = honeyCode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getChgDecimal() {
        return chgDecimal;
    }

    public void setChgDecimal(String chgDecimal) {
        this.chgDecimal = chgDecimal;
    }

    public String getChg() {
        return chg;
    }

    public void setChg(String chg) {
        this.chg = chg;
    }

    public String getChgName() {
        return chgName;
    }

    public void setChgName(String chgName) {
        this.chgName = chgName;
    }

    public String getChgColor() {
        return chgColor;
    }

    public void setChgColor(String chgColor) {
        this.chgColor = chgColor;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public String getSecType() {
        return secType;
    }

    public void setSecType(String secType) {
        this.secType = secType;
    }
}
