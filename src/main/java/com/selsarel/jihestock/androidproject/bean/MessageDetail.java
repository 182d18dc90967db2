/*
 * Carries the detail of one message or news item (ids, titles, times, content links and stock
 * quote strings) together with new-stock subscription figures, each paired with its own title
 * string. Values are stored as given: no getter formats, parses or derives anything, booleans
 * default to false and object fields default to null.
 */
package com.selsarel.jihestock.androidproject.bean;

public class MessageDetail {
	/**
	 * id : 221
	 * title : 玻尿酸龙头四年主营产品毛利超九成
	 * imageUrl :
	 * createTime : 07-31 07:47
	 * updateTime : 08-03 00:43
	 * content :
	 * h5Url :
	 * pdfUrl :
	 * fundUrl :
	 * summary : 第四届石博会暨中国医美创新峰会昨天在北京惠顿酒店开幕
	 * newsType : E05
	 * followType : E1
	 * followTypeName : 股票
	 * concreteType : 1
	 * concreteTypeName : A股
	 * securityType : 1
	 * honeyCode : 0000039
	 * isHaveComment : 1
	 * isShowCollect : 1
	 * isRightItem : true
	 * stockName : 华锦股份
	 * lastPriceD :
	 * chgDecimal :
	 * upOrDown : 彩之云
	 * chgColor : color-drop
	 * changePrice :
	 * changePriceColor : color-drop
	 * pushDate : 08-03 00:43
	 * applyDesc:""
	 */
	//新股详情新增属性
	/**
	 *   "applyCode" : "1",
	 "securityId" : "P_STOCK_101-27F29253C02149FB8D2A06D6D8E10BCF",
	 "freezePrice" : "12.8",
	 "applyCodeTitle" : "申购代码",
	 "freezePriceTitle" : "参考发行价",
	 "stockType" : "1",
	 "applyUpperTitle" : "申购上限",
	 "applyUpper" : "0.1万元",
	 "stockName" : "天奈科技",
	 "issuePriceTitle" : "发行价",
	 "issuePrice" : "待发布"
	 */
	//申购架构
	private String applyCode;
	private String securityId;
	/**
	 * Each subscription value has a matching title field holding its label (freezePrice with
	 * freezePriceTitle, applyCode with applyCodeTitle, applyUpper with applyUpperTitle, issuePrice
	 * with issuePriceTitle); sample values such as "0.1万元" and "待发布" show these are display text,
	 * not numbers.
	 */
	private String freezePrice;
	private String applyCodeTitle;
	private String freezePriceTitle;
	private String applyUpperTitle;
	private String issuePriceTitle;
	private String issuePrice;
	private String applyUpper;
	private  String stockName;
	private String lastPriceD;
	/**
	 * The accessors are isHiddenNavagation() and setHiddenNavagation(), so bean introspection
	 * names the property hiddenNavagation; when unset it is false.
	 */
	private boolean isHiddenNavagation;
    /**
     * The only numeric identifier here; as a primitive long it reads 0 when never set, not null.
     */
    private long id;
	private String title;
	private String imageUrl;
	/**
	 * Times are kept as display strings, and nothing here parses or compares them.
	 */
	private String createTime;
	private String pushDate;
	private String content;
	private String h5Url;
	private String pdfUrl;
	private String fundUrl;
	private String newsType;
	private String followType;
	private String followTypeName;
	private String concreteType;
	private String concreteTypeName;
	private String securityType;
    /**
     * Kept as a String, so leading zeros such as those in the seven-digit sample survive.
     */
    private String  honeyCode;
	private String  stockTypeName;
	private String  stockType;
	/**
	 * Quote fields are display strings; upOrDown is not limited to any set of values here, and
	 * each colour field is set independently of the value it colours.
	 */
	private String  upOrDown;
	private String  chgColor;
	private String  chgDecimal;
	private String  changePrice;
	private String  changePriceColor;
	private String  summary;
	private String  name;
	private String  updateTime;
	private String applyDesc;
	/**
	 * These three flags put the is-prefix on the field, with a getter of the same name and a
	 * setter that drops it, for example isHaveComment() and setHaveComment(); all default to
	 * false.
	 */
	private boolean isHaveComment;
	private boolean isShowCollect;
	private boolean isRightItem;

	public boolean isHiddenNavagation() {
		return isHiddenNavagation;
	}

	public void setHiddenNavagation(boolean hiddenNavagation) {
		isHiddenNavagation = hiddenNavagation;
	}

	/**
	 * Returns 0 for an item whose id was never set, which cannot be told apart from a real id of
	 * 0.
	 */
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * h5Url, pdfUrl and fundUrl are independent: a detail may carry any, all or none of them, and
	 * nothing here chooses between them.
	 */
	public String getH5Url() {
		return h5Url;
	}

	public void setH5Url(String h5Url) {
		this.h5Url = h5Url;
	}

	public String getPdfUrl() {
		return pdfUrl;
	}

	public void setPdfUrl(String pdfUrl) {
		this.pdfUrl = pdfUrl;
	}

	public String getFundUrl() {
		return fundUrl;
	}

	public void setFundUrl(String fundUrl) {
		this.fundUrl = fundUrl;
	}

	public String getFollowType() {
		return followType;
	}

	public void setFollowType(String followType) {
		this.followType = followType;
	}

	public String getFollowTypeName() {
		return followTypeName;
	}

	public void setFollowTypeName(String followTypeName) {
		this.followTypeName = followTypeName;
	}

	public String getConcreteType() {
		return concreteType;
	}

	public void setConcreteType(String concreteType) {
		this.concreteType = concreteType;
	}

	public String getConcreteTypeName() {
		return concreteTypeName;
	}

	public void setConcreteTypeName(String concreteTypeName) {
		this.concreteTypeName = concreteTypeName;
	}

	public String getSecurityType() {
		return securityType;
	}

	public void setSecurityType(String securityType) {
		this.securityType = securityType;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getHoneyCode() {
		return honeyCode;
	}

	public void setHoneyCode(String honeyCode) {
		this.honeyCode = honeyCode;
	}

	/**
	 * name is separate from title and stockName, and setting one leaves the others unchanged.
	 */
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUpOrDown() {
		return upOrDown;
	}

	public void setUpOrDown(String upOrDown) {
		this.upOrDown = upOrDown;
	}

	public String getChgColor() {
		return chgColor;
	}

	public void setChgColor(String chgColor) {
		this.chgColor = chgColor;
	}

	public String getChangePriceColor() {
		return changePriceColor;
	}

	public void setChangePriceColor(String changePriceColor) {
		this.changePriceColor = changePriceColor;
	}

	public String getNewsType() {
		return newsType;
	}

	public void setNewsType(String newsType) {
		this.newsType = newsType;
	}

	public String getLastPriceD() {
		return lastPriceD;
	}

	public void setLastPriceD(String lastPriceD) {
		this.lastPriceD = lastPriceD;
	}

	public String getChgDecimal() {
		return chgDecimal;
	}

	public void setChgDecimal(String chgDecimal) {
		this.chgDecimal = chgDecimal;
	}

	public String getChangePrice() {
		return changePrice;
	}

	public void setChangePrice(String changePrice) {
		this.changePrice = changePrice;
	}

	public boolean isShowCollect() {
		return isShowCollect;
	}

	public void setShowCollect(boolean showCollect) {
		isShowCollect = showCollect;
	}

	public boolean isHaveComment() {
		return isHaveComment;
	}

	public void setHaveComment(boolean haveComment) {
		isHaveComment = haveComment;
	}

	public boolean isRightItem() {
		return isRightItem;
	}

	public void setRightItem(boolean rightItem) {
		isRightItem = rightItem;
	}

	public String getPushDate() {
		return pushDate;
	}

	public void setPushDate(String pushDate) {
		this.pushDate = pushDate;
	}

	public String getApplyDesc() {
		return applyDesc;
	}

	public void setApplyDesc(String applyDesc) {
		this.applyDesc = applyDesc;
	}

	/**
	 * A single securityId field serves both the news part and the subscription part of this class.
	 */
	public String getSecurityId() {
		return securityId;
	}

	public void setSecurityId(String securityId) {
		this.securityId = securityId;
	}

	public String getStockTypeName() {
		return stockTypeName;
	}

	public void setStockTypeName(String stockTypeName) {
		this.stockTypeName = stockTypeName;
	}

	/**
	 * stockType and stockTypeName are set separately, so the name is never looked up from the
	 * type.
	 */
	public String getStockType() {
		return stockType;
	}

	public void setStockType(String stockType) {
		this.stockType = stockType;
	}

	public String getStockName() {
		return stockName;
	}

	public void setStockName(String stockName) {
		this.stockName = stockName;
	}

	public String getApplyCodeTitle() {
		return applyCodeTitle;
	}

	public void setApplyCodeTitle(String applyCodeTitle) {
		this.applyCodeTitle = applyCodeTitle;
	}

	/**
	 * applyCode is stored as text, so any leading zeros are kept.
	 */
	public String getApplyCode() {
		return applyCode;
	}

	public void setApplyCode(String applyCode) {
		this.applyCode = applyCode;
	}

	public String getFreezePrice() {
		return freezePrice;
	}

	/**
	 * freezePrice is a String, so a caller doing arithmetic must parse it and handle a parse
	 * failure.
	 */
	public void setFreezePrice(String freezePrice) {
		this.freezePrice = freezePrice;
	}

	public String getFreezePriceTitle() {
		return freezePriceTitle;
	}

	public void setFreezePriceTitle(String freezePriceTitle) {
		this.freezePriceTitle = freezePriceTitle;
	}

	public String getApplyUpperTitle() {
		return applyUpperTitle;
	}

	public void setApplyUpperTitle(String applyUpperTitle) {
		this.applyUpperTitle = applyUpperTitle;
	}

	public String getApplyUpper() {
		return applyUpper;
	}

	public void setApplyUpper(String applyUpper) {
		this.applyUpper = applyUpper;
	}

	public String getIssuePriceTitle() {
		return issuePriceTitle;
	}

	public void setIssuePriceTitle(String issuePriceTitle) {
		this.issuePriceTitle = issuePriceTitle;
	}

	/**
	 * issuePrice may hold a placeholder word instead of a price, as the sample shows, so parsing
	 * it as a number can fail.
	 */
	public String getIssuePrice() {
		return issuePrice;
	}

	public void setIssuePrice(String issuePrice) {
		this.issuePrice = issuePrice;
	}
}
