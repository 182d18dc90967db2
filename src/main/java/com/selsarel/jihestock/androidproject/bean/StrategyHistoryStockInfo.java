/*
 * Carries one analysis strategy's history entry for display: type id and names, strategy text,
 * update time, a link, two flags, a title map, count and display strings, and a nested
 * StrategyHistoryStock page. It only stores values through getters and setters, and nothing here
 * derives one field from another.
 */
package com.selsarel.jihestock.androidproject.bean;

import java.util.Map;

public class StrategyHistoryStockInfo {

	/**
	 * Defaults to 0 when never set, so a stored 0 cannot be told apart from a missing id.
	 */
	private int analysisTypeId;
	private String analysisTypeName;
	private String analysisType;
	private String analysisStrategy;
	private String updateTime;
	private String moreUrl;
	/**
	 * Both flags default to false. Their accessors drop the is prefix (isClick()/setClick(),
	 * isHave()/setHave()), so JavaBean-style tools see properties named click and have.
	 */
	private boolean isClick;
	private boolean isHave;
	/**
	 * The getter and setter pass the map reference through unchanged, so edits made through one
	 * holder are visible to every other holder.
	 */
	private Map<String, String> titleMap;
	private String countString;
	private String showString;
	private StrategyHistoryStock stockPage;
	
	public int getAnalysisTypeId() {
		return analysisTypeId;
	}
	public void setAnalysisTypeId(int analysisTypeId) {
		this.analysisTypeId = analysisTypeId;
	}
	public String getAnalysisTypeName() {
		return analysisTypeName;
	}
	public void setAnalysisTypeName(String analysisTypeName) {
		this.analysisTypeName = analysisTypeName;
	}
	public String getAnalysisType() {
		return analysisType;
	}
	public void setAnalysisType(String analysisType) {
		this.analysisType = analysisType;
	}
	public String getAnalysisStrategy() {
		return analysisStrategy;
	}
	public void setAnalysisStrategy(String analysisStrategy) {
		this.analysisStrategy = analysisStrategy;
	}
	public String getUpdateTime() {
		return updateTime;
	}
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	public boolean isHave() {
		return isHave;
	}
	public void setHave(boolean isHave) {
		this.isHave = isHave;
	}
	public String getMoreUrl() {
		return moreUrl;
	}
	public void setMoreUrl(String moreUrl) {
		this.moreUrl = moreUrl;
	}
	public boolean isClick() {
		return isClick;
	}
	public void setClick(boolean isClick) {
		this.isClick = isClick;
	}
	
	public Map<String, String> getTitleMap() {
		return titleMap;
	}
	public void setTitleMap(Map<String, String> titleMap) {
		this.titleMap = titleMap;
	}
	public String getCountString() {
		return countString;
	}
	public void setCountString(String countString) {
		this.countString = countString;
	}
	public String getShowString() {
		return showString;
	}
	public void setShowString(String showString) {
		this.showString = showString;
	}
	public StrategyHistoryStock getStockPage() {
		return stockPage;
	}
	public void setStockPage(StrategyHistoryStock stockPage) {
		this.stockPage = stockPage;
	}
	
	
}
