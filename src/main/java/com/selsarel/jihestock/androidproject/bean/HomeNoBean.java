/*
 * Holds a RecommendStock list set only by the constructor; the class exposes no getter.
 */
package com.selsarel.jihestock.androidproject.bean;

import java.util.List;

public class HomeNoBean {

    private List<RecommendStock> assessRecommendListVoList;

    public HomeNoBean(List<RecommendStock> assessRecommendListVoList) {
        this.assessRecommendListVoList = assessRecommendListVoList;
    }
}
