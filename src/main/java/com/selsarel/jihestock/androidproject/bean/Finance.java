/*
 * Holds one calendar entry as plain fields with getters and setters and no logic. It carries
 * identifying and display data, three label and value pairs for the before, predicted and
 * published figures, and an influence text with its own color string. Nothing here converts or
 * checks any value, so each getter returns exactly what was last set, or the field default.
 */
package com.selsarel.jihestock.androidproject.bean;

/**
 * 日历
 */

public class Finance {

    /**
     * A primitive long, so an entry whose id was never set reads 0 rather than null.
     */
    private long id;
    private String countryImgUrl;
    private String publishedTime;
    private String indexName;
    /**
     * Each figure is a pair of a label and a value, both kept as strings, so values keep whatever
     * formatting they were given; an unset one is null.
     */
    private String beforeName;
    private String beforeValue;
    private String predictedName;
    private String predictedValue;
    private String publishedName;
    private String publishedValue;
    private String influence;
    /**
     * The color is kept as a plain string; nothing here checks its format.
     */
    private String influenceColor;
    /**
     * An int, so it reads 0 when never set, which cannot be told apart from a real zero.
     */
    private int importPoint;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCountryImgUrl() {
        return countryImgUrl;
    }

    public void setCountryImgUrl(String countryImgUrl) {
        this.countryImgUrl = countryImgUrl;
    }

    public String getPublishedTime() {
        return publishedTime;
    }

    public void setPublishedTime(String publishedTime) {
        this.publishedTime = publishedTime;
    }

    public String getIndexName() {
        return indexName;
    }

    public void setIndexName(String indexName) {
        this.indexName = indexName;
    }

    public String getBeforeName() {
        return beforeName;
    }

    public void setBeforeName(String beforeName) {
        this.beforeName = beforeName;
    }

    public String getBeforeValue() {
        return beforeValue;
    }

    public void setBeforeValue(String beforeValue) {
        this.beforeValue = beforeValue;
    }

    public String getPredictedName() {
        return predictedName;
    }

    public void setPredictedName(String predictedName) {
        this.predictedName = predictedName;
    }

    public String getPredictedValue() {
        return predictedValue;
    }

    public void setPredictedValue(String predictedValue) {
        this.predictedValue = predictedValue;
    }

    public String getPublishedName() {
        return publishedName;
    }

    public void setPublishedName(String publishedName) {
        this.publishedName = publishedName;
    }

    public String getPublishedValue() {
        return publishedValue;
    }

    public void setPublishedValue(String publishedValue) {
        this.publishedValue = publishedValue;
    }

    public String getInfluence() {
        return influence;
    }

    public void setInfluence(String influence) {
        this.influence = influence;
    }

    public String getInfluenceColor() {
        return influenceColor;
    }

    public void setInfluenceColor(String influenceColor) {
        this.influenceColor = influenceColor;
    }

    public int getImportPoint() {
        return importPoint;
    }

    public void setImportPoint(int importPoint) {
        this.importPoint = importPoint;
    }
}
