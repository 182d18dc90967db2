/*
 * Carries one analysis record with no logic: five String fields (stock code, record date, result,
 * result name, creation time) and two ints, upOrDown and analysisType, each with a getter and a
 * setter that store values exactly as given.
 */
package com.selsarel.jihestock.androidproject.bean;

public class Analysis {
    private String stockCode;
    private String recordDate;
    private String analysisResult;
    private String analysisResultName;
    private String createTime;
    /**
     * Both int fields default to 0 when never set, and the date and time fields stay unparsed
     * strings, so any formatting or comparison happens outside this class.
     */
    private int upOrDown;
    private int analysisType;

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getRecordDate() {
        return recordDate;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }

    public String getAnalysisResult() {
        return analysisResult;
    }

    public void setAnalysisResult(String analysisResult) {
        this.analysisResult = analysisResult;
    }

    public String getAnalysisResultName() {
        return analysisResultName;
    }

    public void setAnalysisResultName(String analysisResultName) {
        this.analysisResultName = analysisResultName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getUpOrDown() {
        return upOrDown;
    }

    public void setUpOrDown(int upOrDown) {
        this.upOrDown = upOrDown;
    }

    public int getAnalysisType() {
        return analysisType;
    }

    public void setAnalysisType(int analysisType) {
        this.analysisType = analysisType;
    }
}
