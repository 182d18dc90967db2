/*
 * A reason string paired with the RecommendStock list it explains, both read through getters.
 */
package com.selsarel.jihestock.androidproject.bean;

import java.util.List;

/**
 * 引导页的一组推荐：推荐理由和推荐股票。
 */
public class Guide {
    private String reasonStr;
    private List<RecommendStock> list;

    public String getReasonStr() {
        return reasonStr;
    }

    public List<RecommendStock> getList() {
        return list;
    }
}
