/*
 * Gathers the data for one home screen into a single object: one MainChoseStockInfo, lists for
 * several home sections, one HomeOperate, and tip strings. It only stores and returns these
 * values. Every list is null until set, and each getter returns the stored list itself, so changes
 * made through it show up here.
 */
package com.selsarel.jihestock.androidproject.bean;

import java.util.List;

public class HomeInterface {
    private MainChoseStockInfo dayFiveVo;

    private List<MainHomeTab> tabList;
    /**
     * A list of HomeNewsStock entries, each with its own newsCount; the matching tip string is
     * stocknewscountTip.
     */
    private List<HomeNewsStock> stockNewsCount;
    /**
     * One tip string per section: this one for the news list, topicTip and strategysTip below for
     * topics and strategies.
     */
    private String stocknewscountTip;

    private List<HomeBanner> banners;

    private List<HomeStrategy> strategys;

    private List<HomeTopic> topics;

    /**
     * Spelled topicComents in the field, getter and setter alike; keep all three matching when
     * renaming.
     */
    private List<HomeTopicComment> topicComents;

    private HomeOperate operate;
    /**
     * 评论提示
     */
    private String topicTip;
    /**
     * 策略提示
     */
    private String strategysTip;


    public MainChoseStockInfo getDayFiveVo() {
        return dayFiveVo;
    }

    public void setDayFiveVo(MainChoseStockInfo dayFiveVo) {
        this.dayFiveVo = dayFiveVo;
    }

    public List<MainHomeTab> getTabList() {
        return tabList;
    }

    public void setTabList(List<MainHomeTab> tabList) {
        this.tabList = tabList;
    }

    public List<HomeNewsStock> getStockNewsCount() {
        return stockNewsCount;
    }

    public void setStockNewsCount(List<HomeNewsStock> stockNewsCount) {
        this.stockNewsCount = stockNewsCount;
    }

    public List<HomeBanner> getBanners() {
        return banners;
    }

    public void setBanners(List<HomeBanner> banners) {
        this.banners = banners;
    }

    public List<HomeStrategy> getStrategys() {
        return strategys;
    }

    public void setStrategys(List<HomeStrategy> strategys) {
        this.strategys = strategys;
    }

    public List<HomeTopic> getTopics() {
        return topics;
    }

    public void setTopics(List<HomeTopic> topics) {
        this.topics = topics;
    }

    public List<HomeTopicComment> getTopicComents() {
        return topicComents;
    }

    public void setTopicComents(List<HomeTopicComment> topicComents) {
        this.topicComents = topicComents;
    }

    public HomeOperate getOperate() {
        return operate;
    }

    public void setOperate(HomeOperate operate) {
        this.operate = operate;
    }

    public String getTopicTip() {
        return topicTip;
    }

    public void setTopicTip(String topicTip) {
        this.topicTip = topicTip;
    }

    public String getStrategysTip() {
        return strategysTip;
    }

    public void setStrategysTip(String strategysTip) {
        this.strategysTip = strategysTip;
    }

    public String getStocknewscountTip() {
        return stocknewscountTip;
    }

    public void setStocknewscountTip(String stocknewscountTip) {
        this.stocknewscountTip = stocknewscountTip;
    }
}
