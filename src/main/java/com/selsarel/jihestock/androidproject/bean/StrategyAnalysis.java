/*
 * Holds one analysis entry as a plain mutable holder with getters and setters and no logic. Its
 * fields are a type id, a type code and name, a means code and name, an extra name, value and
 * color, and a day count.
 */
package com.selsarel.jihestock.androidproject.bean;

public class StrategyAnalysis {

    /**
     * analysisTypeId and analysisDays are primitive ints, so unset values read as 0 rather than
     * null; the other seven fields are strings that default to null.
     */
    private int analysisTypeId;
    /**
     * The int analysisTypeId and the string analysisType are stored independently; nothing here
     * keeps them consistent.
     */
    private String analysisType;
    private String analysisTypeName;
    private String analysisMeans;
    private String analysisMeansName;
    private String otherName;
    /**
     * otherValue is a string, so any number it holds is not parsed or checked in this class.
     */
    private String otherValue;
    private int analysisDays;
    private String otherColor;

    public String getOtherColor() {
        return otherColor;
    }

    public void setOtherColor(String otherColor) {
        this.otherColor = otherColor;
    }

    public int getAnalysisTypeId() {
        return analysisTypeId;
    }

    public void setAnalysisTypeId(int analysisTypeId) {
        this.analysisTypeId = analysisTypeId;
    }

    public String getAnalysisType() {
        return analysisType;
    }

    public void setAnalysisType(String analysisType) {
        this.analysisType = analysisType;
    }

    public String getAnalysisTypeName() {
        return analysisTypeName;
    }

    public void setAnalysisTypeName(String analysisTypeName) {
        this.analysisTypeName = analysisTypeName;
    }

    public String getAnalysisMeans() {
        return analysisMeans;
    }

    public void setAnalysisMeans(String analysisMeans) {
        this.analysisMeans = analysisMeans;
    }

    public String getAnalysisMeansName() {
        return analysisMeansName;
    }

    public void setAnalysisMeansName(String analysisMeansName) {
        this.analysisMeansName = analysisMeansName;
    }

    public String getOtherName() {
        return otherName;
    }

    public void setOtherName(String otherName) {
        this.otherName = otherName;
    }

    public String getOtherValue() {
        return otherValue;
    }

    public void setOtherValue(String otherValue) {
        this.otherValue = otherValue;
    }

    public int getAnalysisDays() {
        return analysisDays;
    }

    public void setAnalysisDays(int analysisDays) {
        this.analysisDays = analysisDays;
    }
}
