/*
 * A section title and its list of GuideAnalysis results, both held as read-only fields.
 */
package com.selsarel.jihestock.androidproject.bean;

import java.util.List;

/**
 * 引导结果里的推荐策略部分。
 */
public class GuideAnalysisInfo {
    private String titleName;
    private List<GuideAnalysis> analysisResultList;

    public String getTitleName() {
        return titleName;
    }

    public List<GuideAnalysis> getAnalysisResultList() {
        return analysisResultList;
    }
}
