/*
 * Pairs a GuideAnalysisInfo with a GuideStockInfo in one object; either stays null until its
 * setter is called.
 */
package com.selsarel.jihestock.androidproject.bean;

public class GuideResultInfo {

    private GuideAnalysisInfo analysisVo;
    private GuideStockInfo stockAndFundVo;

    public GuideAnalysisInfo getAnalysisVo() {
        return analysisVo;
    }

    public void setAnalysisVo(GuideAnalysisInfo analysisVo) {
        this.analysisVo = analysisVo;
    }

    public GuideStockInfo getStockAndFundVo() {
        return stockAndFundVo;
    }

    public void setStockAndFundVo(GuideStockInfo stockAndFundVo) {
        this.stockAndFundVo = stockAndFundVo;
    }
}
