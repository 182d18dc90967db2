/*
 * A section title and a RecommendStock list stored under the name assessList, both read-only.
 */
package com.selsarel.jihestock.androidproject.bean;

import java.util.List;

/**
 * 引导结果里的推荐股票和基金部分。
 */
public class GuideStockInfo {
    private String titleName;
    private List<RecommendStock> assessList;

    public String getTitleName() {
        return titleName;
    }

    public List<RecommendStock> getAssessList() {
        return assessList;
    }
}
