/*
 * Holds the data for a single stock detail view: identifiers, quote prices, status labels, several
 * link strings, a nested StockPriceDetail, and lists of News and Notice items. It is a plain
 * mutable holder with no parceling and no logic, so each value is stored as given and never
 * checked or derived. Some quote values appear both here and inside the nested detail object, and
 * the two copies are kept independently.
 */
package com.selsarel.jihestock.androidproject.bean;

import java.util.List;

public class StockDetail {
    /**
     * An int, so it defaults to 0 when never set; nothing here checks that it is positive.
     */
    private int timeLineNum;//时间轴图表线数量

    private String updateTime;//最近更新

    private String stockShareUrl;//股票链接分享地址

    /**
     * securityId, id, secId and stockCode are separate fields; none is derived from another, so
     * each must be set on its own.
     */
    private String securityId;

    /**
     * A primitive long, so an absent value reads as 0 rather than null.
     */
    private long id;

    /**
     * amplitude and the four price fields below also exist in StockPriceDetail; setting one copy
     * leaves the other in detail unchanged.
     */
    private double amplitude;//振幅

    private String securityType;

    private double openPriceD;//开盘价

    private double preCloPriceD;//昨收价

    /**
     * Stored as given: nothing here computes changePrice or changePercent from lastPriceD and
     * preCloPriceD, so a caller that changes lastPriceD has to set these itself for them to match.
     */
    private double changePrice;//价格变动

    private String commentListUrl;

    private String secId;

    private String securityName;//简称

    private double changePercent;//涨跌幅

    private double lastPriceD; //最新价格

    private double highPriceD; //最高价

    private double lowPriceD; //最低价

    private String stockCode;//股票代码

    private String stockType;//股票类型

    /**
     * stockTypeFriendly and stockMarketFriendly are strings separate from stockType and
     * stockMarket; no mapping between them exists in this class.
     */
    private String stockTypeFriendly;

    private String stockMarket;

    private String stockMarketFriendly;

    /**
     * Null until setDetail is called; getDetail returns the stored reference, so changes made
     * through it are seen by every holder of this StockDetail.
     */
    private StockPriceDetail detail;

    /**
     * news and notices are null by default, not empty; the getters return the stored list itself,
     * so callers should check for null before iterating.
     */
    private List<News> news;

    private List<Notice> notices;

    private String statusStr;//股票状态

    /**
     * saveFollow and observer default to false when no value is set.
     */
    private boolean saveFollow;//是否已关注

    private int commentCount;//评论个数

    private boolean observer;//是否已设预警

    private String riskWarn;//风险提示

    private String moneyFlowUrl;

    private String materialUrl;

    private String statusName;//状态标签

    public int getTimeLineNum() {
        return timeLineNum;
    }

    public void setTimeLineNum(int timeLineNum) {
        this.timeLineNum = timeLineNum;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getStockShareUrl() {
        return stockShareUrl;
    }

    public void setStockShareUrl(String stockShareUrl) {
        this.stockShareUrl = stockShareUrl;
    }

    public String getSecurityType() {
        return securityType;
    }

    public void setSecurityType(String securityType) {
        this.securityType = securityType;
    }

    public double getChangePrice() {
        return changePrice;
    }

    public void setChangePrice(double changePrice) {
        this.changePrice = changePrice;
    }

    public String getCommentListUrl() {
        return commentListUrl;
    }

    public void setCommentListUrl(String commentListUrl) {
        this.commentListUrl = commentListUrl;
    }

    public double getHighPriceD() {
        return highPriceD;
    }

    public void setHighPriceD(double highPriceD) {
        this.highPriceD = highPriceD;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSecurityId() {
        return securityId;
    }

    public void setSecurityId(String securityId) {
        this.securityId = securityId;
    }

    public double getChangePercent() {
        return changePercent;
    }

    public void setChangePercent(double changePercent) {
        this.changePercent = changePercent;
    }

    public double getLastPriceD() {
        return lastPriceD;
    }

    public void setLastPriceD(double lastPriceD) {
        this.lastPriceD = lastPriceD;
    }

    public double getAmplitude() {
        return amplitude;
    }

    public void setAmplitude(double amplitude) {
        this.amplitude = amplitude;
    }

    public double getPreCloPriceD() {
        return preCloPriceD;
    }

    public void setPreCloPriceD(double preCloPriceD) {
        this.preCloPriceD = preCloPriceD;
    }

    public double getOpenPriceD() {
        return openPriceD;
    }

    public void setOpenPriceD(double openPriceD) {
        this.openPriceD = openPriceD;
    }

    public double getLowPriceD() {
        return lowPriceD;
    }

    public void setLowPriceD(double lowPriceD) {
        this.lowPriceD = lowPriceD;
    }

    public String getSecurityName() {
        return securityName;
    }

    public void setSecurityName(String securityName) {
        this.securityName = securityName;
    }

    public String getStockType() {
        return stockType;
    }

    public void setStockType(String stockType) {
        this.stockType = stockType;
    }

    public String getStockTypeFriendly() {
        return stockTypeFriendly;
    }

    public void setStockTypeFriendly(String stockTypeFriendly) {
        this.stockTypeFriendly = stockTypeFriendly;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getStockMarket() {
        return stockMarket;
    }

    public void setStockMarket(String stockMarket) {
        this.stockMarket = stockMarket;
    }

    public String getStockMarketFriendly() {
        return stockMarketFriendly;
    }

    public void setStockMarketFriendly(String stockMarketFriendly) {
        this.stockMarketFriendly = stockMarketFriendly;
    }

    public StockPriceDetail getDetail() {
        return detail;
    }

    public void setDetail(StockPriceDetail detail) {
        this.detail = detail;
    }

    public List<News> getNews() {
        return news;
    }

    public void setNews(List<News> news) {
        this.news = news;
    }

    public List<Notice> getNotices() {
        return notices;
    }

    public void setNotices(List<Notice> notices) {
        this.notices = notices;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getSecId() {
        return secId;
    }

    public void setSecId(String secId) {
        this.secId = secId;
    }

    public boolean isSaveFollow() {
        return saveFollow;
    }

    public void setSaveFollow(boolean saveFollow) {
        this.saveFollow = saveFollow;
    }

    /**
     * observer, riskWarn, moneyFlowUrl, materialUrl and statusName have getters but no setters in
     * this class, so through these methods they can only be read; they keep false or null unless
     * assigned by other means.
     */
    public boolean isObserver() {
        return observer;
    }

    public String getRiskWarn() {
        return riskWarn;
    }

    public String getMoneyFlowUrl() {
        return moneyFlowUrl;
    }

    public String getMaterialUrl() {
        return materialUrl;
    }

    public String getStatusName() {
        return statusName;
    }
}
