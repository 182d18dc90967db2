/*
 * Plain holder for one news item: a numeric id, creation time, title, site, source name, publish
 * time, security id and link. Every field except id is a String. Nothing here parses or checks the
 * values, so the two time fields keep whatever format they arrive in.
 */
package com.selsarel.jihestock.androidproject.bean;

/**
 * 新闻实体
 */

public class News {
    /**
     * id : 436010
     * createTimeStr : 2017-11-15T14:34:03
     * newsTitle : 投资标的至少不能是大家一看就觉得很难理解的公司 ，也要放弃投资巴菲特认为难理解的公司
     * newsSiteName : http://xueqiu.com/
     * sourceName : 雪球网
     * newsPublishTime : 2017-11-15 14:34
     * securityId : null
     */

    private long id;
    /**
     * createTimeStr and newsPublishTime are separate strings with different layouts in the sample,
     * one with a T and seconds and one without; neither is derived from the other.
     */
    private String createTimeStr;
    private String newsTitle;
    private String newsSiteName;
    private String sourceName;
    private String newsPublishTime;
    /**
     * May be null, as in the sample above, so a caller must check it before use.
     */
    private String securityId;
    private String newsUrl;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public String getNewsSiteName() {
        return newsSiteName;
    }

    public void setNewsSiteName(String newsSiteName) {
        this.newsSiteName = newsSiteName;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getNewsPublishTime() {
        return newsPublishTime;
    }

    public void setNewsPublishTime(String newsPublishTime) {
        this.newsPublishTime = newsPublishTime;
    }

    public String getSecurityId() {
        return securityId;
    }

    public void setSecurityId(String securityId) {
        this.securityId = securityId;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public String getNewsUrl() {
        return newsUrl;
    }

    public void setNewsUrl(String newsUrl) {
        this.newsUrl = newsUrl;
    }
}
